package com.ixvonix.lib;

/**
 * Listener helpers for the ad calls.
 */
public final class AdListeners {
    private AdListeners() {
    }

    /**
     * An AdController.AdListener with empty defaults that also hands the events on under the
     * rewarded-video names the dialogs override: a closed ad to onClosed, an earned reward to
     * onRewarded, a loaded ad to onAdSuccess.
     */
    public abstract static class Adapter implements AdController.AdListener {
        public Adapter() {
        }

        public void onRewarded(int amount, String name) {
        }

        public void onClosed() {
        }

        public void onAdSuccess(Object ad) {
        }

        public void onVideoPaused() {
        }

        public void onVideoResumed() {
        }

        @Override
        public void onAdClosed() {
            onClosed();
        }

        @Override
        public void onAdShowed() {
        }

        @Override
        public void onAdImpression() {
        }

        @Override
        public void onAdFailed(String message) {
        }

        @Override
        public void onAdClicked() {
        }

        @Override
        public void onAdLoaded(Object ad) {
            onAdSuccess(ad);
        }

        @Override
        public void onAdFailedToShow(int code, String message) {
        }

        @Override
        public void onUserEarnedReward() {
            onRewarded(1, "reward");
        }
    }
}
