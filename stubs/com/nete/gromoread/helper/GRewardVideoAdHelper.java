/*
 * In this stub, loadAd fires every callback synchronously on the caller's thread before it returns
 * and never fails, whereas the SDK fetches over the network and reports later.
 */
package com.nete.gromoread.helper;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.nete.gromoread.listener.GRewardAdListener;

/**
 * Plain stand-in for the rewarded-video ad SDK, an ad service this project does not have. It
 * renders and fetches nothing: loadAd loads a stand-in ad for the ad unit and, while showAd is
 * true, plays it through the listener: shown, completed, reward verified, closed.
 */
public class GRewardVideoAdHelper {
    private boolean showAd = true;
    private RewardAd rewardAd;

    public void loadAd(Activity activity, String adUnitId, GRewardAdListener listener) {
        rewardAd = new RewardAd(adUnitId);
        listener.onRewardVideoAdLoad();
        listener.onRewardVideoCached();
        if (showAd) {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem(true));
            listener.onRewardedAdClosed();
        }
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public RewardAd getRewardAd() {
        return rewardAd;
    }

    /** The loaded stand-in ad: served by no ad network, for the ad unit asked, earning nothing. */
    public static class RewardAd {
        private final String adUnitId;

        RewardAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public int getAdNetworkPlatformId() {
            return 0;
        }

        public String getAdNetworkRitId() {
            return adUnitId;
        }

        public String getPreEcpm() {
            return "0";
        }
    }
}
