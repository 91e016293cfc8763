/*
 * Forwards Google Mobile Ads full-screen content events to an AdCallbacks.AdListener2, one
 * listener method per event. Each override runs the superclass handler first and then the matching
 * listener call.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdCallbackAdapter extends FullScreenContentCallback {
        public final AdCallbacks.AdListener2 callback;

        /**
         * Only the listener is kept; the AdCallbacks argument is not stored.
         */
        public AdCallbackAdapter(AdCallbacks adCallbacks, AdCallbacks.AdListener2 interstitialCallback) {
            this.callback = interstitialCallback;
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            this.callback.onClicked();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            this.callback.onDismissed();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // Only the error's message string reaches the listener, not the AdError itself.
            this.callback.onFailedToShow(adError.getMessage());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            this.callback.onImpression();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            this.callback.onShown();
        }
    }
