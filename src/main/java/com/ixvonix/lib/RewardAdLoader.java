package com.ixvonix.lib;

/**
 * The rewarded "continue" ad of the time's-up dialog.
 */
public final class RewardAdLoader {
    private RewardAdLoader() {
    }

    /**
     * The time's-up dialog's listener: the ad events under the names that dialog handles (a load
     * failure as onAdLoadFailed).
     */
    public abstract static class AdListener2 extends AdController.AdListener2 {

        public void onAdLoadFailed(String error) {
        }

        public void onAdDisplayed() {
        }

        public void onAdPresented() {
        }

        @Override
        public void onFailed(String error) {
            onAdLoadFailed(error);
        }
    }
}
