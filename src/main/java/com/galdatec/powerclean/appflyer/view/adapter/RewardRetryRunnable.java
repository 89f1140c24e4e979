/*
 * Posted by RewardAdCallback 150 ms after an ad load failure below the three-attempt cap; it opens
 * the retry dialog for that unlock's SSID.
 */
package com.galdatec.powerclean.appflyer.view.adapter;

class RewardRetryRunnable implements Runnable {
    final RewardAdCallback rewardAdCallback;

    RewardRetryRunnable(RewardAdCallback rewardAdCallback) {
        this.rewardAdCallback = rewardAdCallback;
    }

    @Override
    public void run() {
        UnlockRewardRunnable outer = rewardAdCallback.unlockRunnable;
        outer.adapter.tryAgainUnlock(outer.ssid);
    }
}
