// Stand-in for the AppLovin MAX SDK (not available here): loads succeed locally with a placeholder ad; no network.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * One rewarded ad per ad unit: a load makes it ready; showing it reports displayed, the reward
 * (amount 1, label "reward"), then hidden, and it is not ready again until the next load.
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private WeakReference<Activity> activity;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = new WeakReference<>(activity);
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

    public Activity getActivity() {
        return activity.get();
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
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
                            listener.onUserRewarded(ad, PlaceholderMaxAd.reward(1, "reward"));
                            listener.onAdHidden(ad);
                        }
                    }
                });
            }
        });
    }
}
