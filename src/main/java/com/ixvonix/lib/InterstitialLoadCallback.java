/*
 * Handles the result of one AdMob interstitial load for a given ad unit. A loaded ad gets the
 * shared paid-event listener and is stored in the controller's interstitialAds under the unit id.
 * A failure is logged only when AdConfig.debug is set. In both cases the optional listener is
 * told.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps a loaded AdMob interstitial in the controller under its ad unit id (until it is shown)
 * and tells the listener.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdController controller;
    public final AdController.AdListener listener;
    public final String adUnitId;

    public InterstitialLoadCallback(AdController controller, AdController.AdListener listener, String adUnitId) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        this.controller = controller;
        this.listener = listener;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        interstitialAd.setOnPaidEventListener(AdConfig.paidEventListener);
        // The ad is stored before the listener runs, so the listener can already find it in the
        // controller.
        controller.interstitialAds.put(adUnitId, interstitialAd);
        // The listener may be null, since the constructor checks only controller and adUnitId.
        if (listener != null) {
            listener.onAdLoaded(interstitialAd);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        if (AdConfig.debug) {
            AdLogger.logAdFailedToLoad("in " + adUnitId);
        }
        if (listener != null) {
            listener.onAdFailed(loadAdError.getMessage());
        }
    }
}
