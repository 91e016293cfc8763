package com.ixvonix.lib;

/**
 * Loads the interstitial again after a failed load (posted with the back-off delay).
 */
public final class InterstitialReloadTask implements Runnable {
    public final AppLovinInterstitial interstitial;

    public InterstitialReloadTask(AppLovinInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public void run() {
        interstitial.loadAdIfNotReady();
    }
}
