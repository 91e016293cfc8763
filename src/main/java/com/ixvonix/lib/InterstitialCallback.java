/*
 * Adapts AppLovin MAX interstitial callbacks to an AdController.AdListener2 given at construction.
 * AppLovinInterstitial.showAd installs one of these on each show. Each callback forwards to the
 * matching listener method and does nothing when the listener is null.
 */
package com.ixvonix.lib;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class InterstitialCallback implements MaxAdListener {
    public final AdController.AdListener2 adListener;

    public InterstitialCallback(AdController.AdListener2 adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdController.AdListener2 adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdController.AdListener2 adListener = this.adListener;
        if (adListener != null) {
            // Display failures and load failures both map to onAdFailed with
            // String.valueOf(error), which gives "null" when the error is null.
            adListener.onAdFailed(String.valueOf(error));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        AdController.AdListener2 adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdShown();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdController.AdListener2 adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        AdController.AdListener2 adListener = this.adListener;
        if (adListener != null) {
            adListener.onAdFailed(String.valueOf(error));
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        AdController.AdListener2 adListener = this.adListener;
        if (adListener != null) {
            // Only onAdLoaded passes the MaxAd on; the other callbacks drop it.
            adListener.onAdLoaded(ad);
        }
    }
}
