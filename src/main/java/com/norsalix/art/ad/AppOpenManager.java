/*
 * Loads and caches app-open ads by ad unit id and tracks the activity currently in the foreground.
 * The constructor registers the object for every activity's lifecycle events and as an observer of
 * the process lifecycle. loadAd skips the request while isAdAvailable finds a cached entry younger
 * than four hours. Otherwise it requests a portrait ad, and on success it attaches the revenue
 * listener, stores the ad with its load time, and then notifies the caller. currentActivity is set
 * when an activity starts or resumes and cleared when one is destroyed.
 */
package com.norsalix.art.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixvonix.lib.AdCallbacks;
import com.ixvonix.lib.AdController;
import com.ixvonix.lib.AdRevenue;
import com.ixvonix.lib.AppOpenAdHolder;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.norsalix.art.FindDifferencesApplication;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App Ad Manager class.
 */
public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public final FindDifferencesApplication application;

    public Activity currentActivity;

    public boolean isShowingAd = false;

    /**
     * Keyed by ad unit id and kept in insertion order. loadedAds holds this same map object, so
     * assigning a new map to adCache later would leave loadedAds pointing at the old one.
     */
    public Map<String, AppOpenAdHolder> adCache = new LinkedHashMap<>();

    /** The cache of loaded ads, as the ad code reads it. */
    public final Map<String, AppOpenAdHolder> loadedAds = adCache;

    /** loadAd for a listener of the ad code. */
    public final void fetchAd(String adId, AdController.AdListener listener) {
        // Wraps the listener in the other callback type, so this entry point shares loadAd's
        // caching and callbacks.
        loadAd(adId, AdCallbacks.AdListener2.of(listener));
    }

    public final void loadAd(String adId, AdCallbacks.AdListener2 listener) {
        // Only a finished load enters the cache. Two calls made before the first load completes
        // therefore both send a request, and the later result replaces the earlier entry.
        if (isAdAvailable(adId)) {
            return;
        }
        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Intrinsics.checkNotNullParameter(ad, "ad");
                        // The paid-event listener is attached before the ad is cached or handed to
                        // the caller's listener.
                        ad.setOnPaidEventListener((OnPaidEventListener) AdRevenue.paidEventListener);
                        // The timestamp stored here is what isAdAvailable measures the ad's age
                        // against.
                        adCache.put(adId, new AppOpenAdHolder(ad, new Date().getTime()));
                        if (listener != null) {
                            listener.onAdLoaded(ad);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");

                        if (listener != null) {
                            String message = loadAdError.getMessage();
                            // A null error message is replaced by a fixed text, so the listener
                            // always receives a string.
                            listener.onAdFailedToLoad(message == null ? "onAdFailedToLoad" : message);
                        }
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(application, adId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    // A cached ad counts as available for four hours after it was loaded.
    public final boolean isAdAvailable(String adId) {
        Intrinsics.checkNotNullParameter(adId, "adId");
        AppOpenAdHolder holder = adCache.get(adId);
        if (holder == null) {
            return false;
        }
        long loadTime = holder.loadTime;
        // The comparison is strict: an ad loaded at time t is still available at t + 14,399,999 ms
        // but not at t + 14,400,000 ms.
        return new Date().getTime() - loadTime < 14400000;
    }

    public AppOpenManager(FindDifferencesApplication application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
        // After this registration, the onActivity methods below receive callbacks for every
        // activity in the application.
        this.application.registerActivityLifecycleCallbacks(this);
        androidx.lifecycle.LifecycleOwner lifecycleManager = ProcessLifecycleOwner.get();
        lifecycleManager.getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Cleared when any activity is destroyed, even one that is not the tracked
        // currentActivity.
        this.currentActivity = null;
    }
}
