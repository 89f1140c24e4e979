/*
 * The flag is fixed when built; the stub helper always builds it true.
 */
package com.bytedance.msdk.api.reward;

/**
 * Stand-in for the ad SDK's reward (an ad service this project does not have).
 */
public class RewardItem {
    private final boolean verified;

    public RewardItem(boolean verified) {
        this.verified = verified;
    }

    public boolean rewardVerify() {
        return verified;
    }
}
