/*
 * Passes each event of a shown full-screen ad from the AdMob callback to an optional AdController
 * listener; with a null listener every event is dropped.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Hands the events of a shown AdMob interstitial or rewarded ad to the listener.
 */
public final class MyFullScreenContentCallback extends FullScreenContentCallback {
    public final AdController controller;
    public final AdController.AdListener listener;

    public MyFullScreenContentCallback(AdController controller, AdController.AdListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A null error becomes code 0 with a null message, so the listener is always given a plain
        // code and text and never the AdError object itself.
        if (listener != null) {
            listener.onAdFailedToShow(adError == null ? 0 : adError.getCode(), adError == null ? null : adError.getMessage());
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }
}
