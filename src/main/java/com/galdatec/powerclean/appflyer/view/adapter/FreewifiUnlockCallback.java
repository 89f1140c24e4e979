/*
 * Handles the cancel button of the free-wifi unlock dialog. It dismisses the dialog, turns off ad
 * display on the adapter's reward helper, and increments the shared "freewifi_unlock_times"
 * counter. Below three it posts an UnlockRetryRunnable 150 ms later to show the retry dialog; at
 * three it resets the counter and shows a failure toast for the SSID.
 */
package com.galdatec.powerclean.appflyer.view.adapter;

import android.widget.Toast;

import com.galdatec.powerclean.appflyer.view.dialog.FreewifiUnlockDialog;
import com.power.commonview.prefs.PreferenceUtils;

class FreewifiUnlockCallback implements FreewifiUnlockDialog.OnCancelClickListener {
    final PowerCleanWifiItemAdapter adapter;
    final FreewifiUnlockDialog dialog;
    final String ssid;

    FreewifiUnlockCallback(PowerCleanWifiItemAdapter adapter, FreewifiUnlockDialog dialog, String ssid) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.ssid = ssid;
    }

    @Override
    public void onCancelClick() {

        try {
            if (dialog != null) {
                dialog.dismiss();
            }

            // The helper is created by unlockWifi before this dialog can be cancelled; if it were
            // null, the exception would land in the catch below.
            adapter.gRewardVideoAdHelper.setShowAd(false);

            // 记录失败次数，不足3次时再次提示解锁
            int intAdLoadFailNum = (Integer) PreferenceUtils.get(adapter.context, "freewifi_unlock_times", 0);
            intAdLoadFailNum++;
            PreferenceUtils.put(adapter.context, "freewifi_unlock_times", intAdLoadFailNum);

            // After a tap on the unlock label the count starts at 0, so the first two cancels (1,
            // 2) retry and the third (3) gives up.
            if (intAdLoadFailNum < 3) {
                adapter.handler.postDelayed(new UnlockRetryRunnable(this), 150);
            } else {
                PreferenceUtils.put(adapter.context, "freewifi_unlock_times", 0);
                Toast.makeText(adapter.context, ssid + "连接失败", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
