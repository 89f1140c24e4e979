/*
 * Posted by RewardAdCallback when a verified reward ad closes before three attempts; it opens the
 * retry dialog for the same adapter and SSID.
 */
package com.galdatec.powerclean.appflyer.view.adapter;

class RetryUnlockTryAgainRunnable implements Runnable {
    final RewardAdCallback rewardAdCallback;

    RetryUnlockTryAgainRunnable(RewardAdCallback rewardAdCallback) {
        this.rewardAdCallback = rewardAdCallback;
    }

    @Override
    public void run() {
        UnlockRewardRunnable outer = rewardAdCallback.unlockRunnable;
        outer.adapter.tryAgainUnlock(outer.ssid);
    }
}
