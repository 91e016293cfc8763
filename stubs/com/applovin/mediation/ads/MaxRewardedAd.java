// Stand-in for the AppLovin MAX SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * One rewarded ad per ad unit: a load makes it ready; showing it reports displayed, the reward
 * (amount 1, label "reward"), then hidden, and it is not ready again until the next load.
 */
public class MaxRewardedAd extends PlaceholderMaxFullScreenAd<MaxRewardedAdListener> {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    /** The same instance for the same ad unit; it is bound to the latest activity given. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, ad);
        } else {
            ad.activity = new WeakReference<>(activity);
        }
        return ad;
    }

    @Override
    void beforeHidden(MaxAd ad) {
        listener.onUserRewarded(ad, PlaceholderMaxAd.reward(1, "reward"));
    }
}
