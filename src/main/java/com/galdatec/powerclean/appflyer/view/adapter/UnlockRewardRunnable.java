/*
 * Runs 1.5 s after unlockWifi and starts the reward-ad load on the adapter's current helper with a
 * new RewardAdCallback, unless destroy() has cleared exec. Its adapter, dialog and SSID fields are
 * what that callback reads.
 */
package com.galdatec.powerclean.appflyer.view.adapter;

import com.galdatec.powerclean.appflyer.view.ButlerMainActivity;
import com.galdatec.powerclean.appflyer.view.dialog.FreewifiUnlockDialog;

class UnlockRewardRunnable implements Runnable {
    final PowerCleanWifiItemAdapter adapter;
    final FreewifiUnlockDialog dialog;
    final String ssid;

    UnlockRewardRunnable(PowerCleanWifiItemAdapter adapter, FreewifiUnlockDialog dialog, String ssid) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.ssid = ssid;
    }

    @Override
    public void run() {
        if(adapter.exec) {
            adapter.gRewardVideoAdHelper.loadAd((ButlerMainActivity) adapter.context, "YOUR_REWARD_AD_UNIT_ID", new RewardAdCallback(this));
        }
    }
}
