/*
 * Listens to one reward-ad load started by UnlockRewardRunnable and reaches the adapter, dialog
 * and SSID through it. A load or a load failure dismisses the unlock dialog. Load failures and
 * verified closes increment the shared "freewifi_unlock_times" counter; below three they post a
 * retry dialog, and at three they reset the counter and show a failure toast. onRewardVerify sets
 * the adapter flag that onRewardedAdClosed reads, and shows and clicks are reported with the
 * current ad's network data.
 */
package com.galdatec.powerclean.appflyer.view.adapter;

import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.nete.gromoread.listener.GRewardAdListener;
import com.galdatec.powerclean.report.AdEventReporter;
import com.power.commonview.prefs.PreferenceUtils;

class RewardAdCallback implements GRewardAdListener {
    final UnlockRewardRunnable unlockRunnable;

    RewardAdCallback(UnlockRewardRunnable unlockRunnable) {
        this.unlockRunnable = unlockRunnable;
    }

    @Override
    public void onRewardVideoAdLoad() {
        try {
            if (unlockRunnable.dialog != null) {
                unlockRunnable.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoLoadFail(AdError error) {

        try {
            if (unlockRunnable.dialog != null) {
                unlockRunnable.dialog.dismiss();
            }
            //激励视频广告异常
            int intAdLoadFailNum = (Integer) PreferenceUtils.get(unlockRunnable.adapter.context, "freewifi_unlock_times", 0);
            intAdLoadFailNum++;
            PreferenceUtils.put(unlockRunnable.adapter.context, "freewifi_unlock_times", intAdLoadFailNum);

            if (intAdLoadFailNum < 3) {
                unlockRunnable.adapter.handler.postDelayed(new RewardRetryRunnable(this), 150);
            } else {
                PreferenceUtils.put(unlockRunnable.adapter.context, "freewifi_unlock_times", 0);
                Toast.makeText(unlockRunnable.adapter.context, unlockRunnable.ssid + "连接失败", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {
        // Only a verified reward sets the flag; nothing here clears it, since that happens only in
        // unlockWifi.
        if (rewardItem.rewardVerify()) {

            unlockRunnable.adapter.isRewardVerified = true;
        }
    }

    @Override
    public void onRewardedAdShow() {
        // Reads the adapter's current helper, which a later unlockWifi call may already have
        // replaced.
        if(unlockRunnable.adapter.gRewardVideoAdHelper!=null&&unlockRunnable.adapter.gRewardVideoAdHelper.getRewardAd()!=null) {
            AdEventReporter.report(unlockRunnable.adapter.context,"ad_show_page","","40",
                    "YOUR_REWARD_AD_UNIT_ID","",String.valueOf(unlockRunnable.adapter.gRewardVideoAdHelper.getRewardAd().getAdNetworkPlatformId()),
                    unlockRunnable.adapter.gRewardVideoAdHelper.getRewardAd().getAdNetworkRitId(),"1",unlockRunnable.adapter.gRewardVideoAdHelper.getRewardAd().getPreEcpm());
        }
    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardClick() {
        if(unlockRunnable.adapter.gRewardVideoAdHelper!=null&&unlockRunnable.adapter.gRewardVideoAdHelper.getRewardAd()!=null) {
            AdEventReporter.report(unlockRunnable.adapter.context,"ad_click_action","","40",
                    "YOUR_REWARD_AD_UNIT_ID","",String.valueOf(unlockRunnable.adapter.gRewardVideoAdHelper.getRewardAd().getAdNetworkPlatformId()),
                    unlockRunnable.adapter.gRewardVideoAdHelper.getRewardAd().getAdNetworkRitId(),"1",unlockRunnable.adapter.gRewardVideoAdHelper.getRewardAd().getPreEcpm());
        }
    }

    @Override
    public void onRewardedAdShowFail(AdError error) {

    }

    @Override
    public void onRewardedAdClosed() {

        // An unverified close shows the failure toast without touching the counter.
        if (unlockRunnable.adapter.isRewardVerified) {
            int intAdLoadFailNum = (Integer) PreferenceUtils.get(unlockRunnable.adapter.context, "freewifi_unlock_times", 0);
            intAdLoadFailNum++;
            PreferenceUtils.put(unlockRunnable.adapter.context, "freewifi_unlock_times", intAdLoadFailNum);

            // With the count reset by a row tap, verified closes one and two lead to the retry
            // dialog, and the third resets to 0 and shows the failure toast.
            if (intAdLoadFailNum < 3) {
                unlockRunnable.adapter.handler.postDelayed(new RetryUnlockTryAgainRunnable(this), 150);
            } else {
                PreferenceUtils.put(unlockRunnable.adapter.context, "freewifi_unlock_times", 0);
                Toast.makeText(unlockRunnable.adapter.context, unlockRunnable.ssid + "连接失败", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(unlockRunnable.adapter.context, unlockRunnable.ssid + "连接失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
