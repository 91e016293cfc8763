// Stand-in for the AppLovin MAX SDK (not available here): what MaxInterstitialAd and MaxRewardedAd share here; loads succeed locally with a placeholder ad; no network.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.lang.ref.WeakReference;

/**
 * A full-screen ad for one ad unit: a load makes it ready; showing it reports displayed, then (on
 * a later turn of the main looper) hidden, and it is not ready again until the next load.
 */
abstract class PlaceholderMaxFullScreenAd<L extends MaxAdListener> {
    private final String adUnitId;
    WeakReference<Activity> activity;
    L listener;
    private MaxAd loadedAd;

    PlaceholderMaxFullScreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /** Ignored: no ad here earns anything. */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxAd ad = new PlaceholderMaxAd(adUnitId);
            loadedAd = ad;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        final MaxAd ad = loadedAd;
        loadedAd = null;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (ad == null) {
                if (listener != null) {
                    listener.onAdDisplayFailed(new PlaceholderMaxAd(adUnitId),
                            PlaceholderMaxAd.error(-24, "Attempting to show ad when not ready"));
                }
                return;
            }
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            handler.post(() -> {
                if (listener != null) {
                    beforeHidden(ad);
                    listener.onAdHidden(ad);
                }
            });
        });
    }

    /** Drops the loaded ad and the listener, so nothing is reported for this ad again. */
    public void destroy() {
        loadedAd = null;
        listener = null;
    }

    /** Called just before hidden is reported (with a listener set). */
    void beforeHidden(MaxAd ad) {
    }
}
