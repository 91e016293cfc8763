package com.ixvonix.lib;

/**
 * The playground's rewarded-ad listener: the ad events under the names the playground handles
 * (the show as onAdShowStarted, the reward as onReward).
 */
public abstract class AdListener2 extends AdController.AdListener2 {

    public void onAdShowStarted() {
    }

    public void onAdDisplayed() {
    }

    public void onReward(int amount, String adType) {
    }

    @Override
    public void onAdShown() {
        onAdShowStarted();
    }

    @Override
    public void onRewarded(int amount, String type) {
        onReward(amount, type);
    }
}
