/*
 * The stub helper never fires the error, click or skip callbacks.
 */
package com.nete.gromoread.listener;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

/**
 * Stand-in for the rewarded-ad SDK's listener (an ad service this project does not have): the
 * events of one rewarded video, from loading to closing.
 */
public interface GRewardAdListener {
    void onRewardVideoAdLoad();

    void onRewardVideoCached();

    void onRewardVideoLoadFail(AdError error);

    void onRewardVerify(RewardItem rewardItem);

    void onRewardedAdShow();

    void onVideoError();

    void onRewardClick();

    void onRewardedAdShowFail(AdError error);

    void onRewardedAdClosed();

    void onVideoComplete();

    void onSkippedVideo();
}
