package com.ixvonix.lib;

/**
 * An interstitial slot: show hands the listener, as an AdListener2, to showAd.
 */
public abstract class InterstitialAdapter extends AbstractAd {
    /** The MAX ad unit id of the ad loaded last. */
    public String adUnitId = "";

    public abstract void showAd(AdController.AdListener2 adListener);

    @Override
    public void show(AdController.AdListener listener) {
        showAd(AdController.AdListener2.of(listener));
    }

    /** The ad unit id, as the ad toasts name the ad. */
    public String getLogTag() {
        return adUnitId;
    }
}
