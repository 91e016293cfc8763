/*
 * Passes the AdMob banner view's callbacks on to the game's AdListener2, with the loaded AdView
 * itself handed over as the ad. If ads are switched off by the time a load finishes, the load is
 * reported as a failure instead.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * The AdMob banner view's listener: the loaded view itself goes to the listener's onLoaded, a
 * failed load to onFailed, clicks to onClick.
 */
public final class AdViewListener extends AdListener {
    public final AdController controller;
    public final AdController.AdListener2 listener;
    public final AdView adView;

    public AdViewListener(AdController controller, AdController.AdListener2 listener, AdView adView) {
        this.controller = controller;
        this.listener = listener;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        // AdConfig.enabled is read when the load completes. A purchase made while the request was
        // in flight still turns this result into a failure, and the controller is reset first.
        if (!AdConfig.enabled) {
            controller.resetState();
            listener.onFailed("Ad Not Enabled");
            return;
        }
        listener.onLoaded(adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A null error is still reported, as "Error code: " with nothing after it.
        listener.onFailed("Error code: " + (error == null ? "" : String.valueOf(error.getCode())));
    }

    @Override
    public void onAdClicked() {
        listener.onClick();
    }

    @Override
    public void onAdImpression() {
        listener.onImpression();
    }

    @Override
    public void onAdClosed() {
        listener.onClose();
    }
}
