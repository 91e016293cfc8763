// Stand-in for the AppLovin MAX SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.lang.ref.WeakReference;

/**
 * An interstitial for one ad unit: a load makes it ready; showing it reports displayed, then
 * hidden, and it is not ready again until the next load.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final WeakReference<Activity> activity;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                MaxAd ad = new PlaceholderMaxAd(adUnitId);
                loadedAd = ad;
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public void showAd() {
        final MaxAd ad = loadedAd;
        loadedAd = null;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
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
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdHidden(ad);
                        }
                    }
                });
            }
        });
    }
}
