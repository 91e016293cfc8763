// Stand-in for the AppLovin MAX SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

/**
 * An interstitial for one ad unit: a load makes it ready; showing it reports displayed, then
 * hidden, and it is not ready again until the next load.
 */
public class MaxInterstitialAd extends PlaceholderMaxFullScreenAd<MaxAdListener> {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }
}
