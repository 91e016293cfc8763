/*
 * Wraps an AppLovin MAX interstitial for one ad place. loadAd creates the MaxInterstitialAd,
 * attaches the internal listener and the revenue listener, and then asks loadAdIfNotReady to
 * request an ad. The internal listener logs request, show and click analytics for the place. It
 * resets the retry counter on a successful load and grows it on each failure. It reloads after a
 * display failure, and after the ad is hidden when autoReload is set. showAd installs an
 * InterstitialCallback for the caller before showing, so loadAd must have created an ad first.
 */
package com.ixvonix.lib;

import kotlin.collections.IntIterator;
import kotlin.text.CharsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.norsalix.art.FindDifferencesApplication;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class AppLovinInterstitial extends InterstitialAdapter {
    /**
     * AdManager.getAdPlaceSuffix turns this into the suffix used in event names; a null suffix
     * suppresses all analytics events for the place.
     */
    public final String adPlace;
    /**
     * When true, a hidden ad triggers loadAdIfNotReady through the internal listener; it is set to
     * true in the constructor.
     */
    public boolean autoReload;
    public final MaxAdListener listener;
    /**
     * Stays null until loadAd accepts a non-blank ad unit id; showAd throws while it is still
     * null.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures and serves as the backoff exponent; a successful load
     * resets it to 0.
     */
    public double retryAttempt;

    public AppLovinInterstitial(String adPlace) {
        Intrinsics.checkNotNullParameter(adPlace, "adPlace");
        this.adPlace = adPlace;
        this.autoReload = true;
        this.listener = new MaxAdListener() {
            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                AdManager adManager = AdManager.INSTANCE;
                String adPlaceSuffix = AdManager.getAdPlaceSuffix(adPlace);
                if (adPlaceSuffix != null) {
                    // With a suffix of "X", the event name is "InterX_Show" and its adType
                    // parameter is "max".
                    AnalyticsLogger.logEventWithParam("adType", "max", Analytics.HOLDER, "Inter" + adPlaceSuffix + "_Show");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                // A failed display requests a new load at once, whatever autoReload is set to.
                loadAdIfNotReady();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                AdManager adManager = AdManager.INSTANCE;
                String adPlaceSuffix = AdManager.getAdPlaceSuffix(adPlace);
                if (adPlaceSuffix != null) {
                    AnalyticsLogger.logEventWithParam("adType", "max", Analytics.HOLDER, "Inter" + adPlaceSuffix + "_Click");
                }
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (autoReload) {
                    loadAdIfNotReady();
                }
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Intrinsics.checkNotNullParameter(maxAd, "maxAd");
                retryAttempt = 0.0;
                AdManager adManager = AdManager.INSTANCE;
                String adPlaceSuffix = AdManager.getAdPlaceSuffix(adPlace);
                if (adPlaceSuffix != null) {
                    String eventName = "Inter" + adPlaceSuffix + "_Request";
                    Bundle bundle = new Bundle();
                    bundle.putString("result", "success");
                    bundle.putString("adType", "max");
                    Analytics.HOLDER.logEvent(eventName, bundle);
                }
            }

            @Override
            public void onAdLoadFailed(String string, MaxError maxError) {
                // We failed to load the ad, retry with exponential backoff
                retryAttempt++;
                // The counter is raised before use, so the first failure waits 2^1 = 2 seconds,
                // the second 4 and the third 8.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, retryAttempt));

                // Handler() binds to the looper of the thread running this callback, and the
                // reload task is posted there after the delay.
                new Handler().postDelayed(new InterstitialReloadTask(AppLovinInterstitial.this), delayMillis);
                AdManager adManager = AdManager.INSTANCE;
                String adPlaceSuffix = AdManager.getAdPlaceSuffix(adPlace);
                if (adPlaceSuffix != null) {
                    String eventName = "Inter" + adPlaceSuffix + "_Request";
                    Bundle bundle = new Bundle();
                    bundle.putString("result", "fail");
                    bundle.putString("adType", "max");
                    Analytics.HOLDER.logEvent(eventName, bundle);
                }
                // The failure is written to AdLogger only when AdLogConfig.enabled is set.
                if (AdLogConfig.enabled) {
                    AdLogger.logAdFailedToLoad(Intrinsics.stringPlus("in ", getLogTag()));
                }
            }
        };
    }

    @Override
    public void showAd(AdController.AdListener2 adListener) {

        MaxInterstitialAd maxInterstitialAd = interstitialAd;
        // Calling showAd before loadAd has created an ad throws an uninitialized-property
        // exception.
        if (maxInterstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        }

        // The caller's InterstitialCallback replaces the internal listener on this ad instance.
        // From then on, show, click, hide and load callbacks reach the caller instead of the
        // internal listener.
        maxInterstitialAd.setListener(new InterstitialCallback(adListener));
        maxInterstitialAd.showAd();
        if (AdLogConfig.enabled) {
            AdLogger.logAdShown(Intrinsics.stringPlus("in ", getLogTag()));
        }
        FindDifferencesApplication.Companion companion = FindDifferencesApplication.Companion;
        FindDifferencesApplication.Companion companion2 = FindDifferencesApplication.Companion;

    }

    @Override
    public boolean isReady() {
        // Returns false, not an exception, when no ad has been created yet.
        if (this.interstitialAd == null) {
            return false;
        }
        MaxInterstitialAd maxInterstitialAd = interstitialAd;
        if (maxInterstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        }
        return maxInterstitialAd.isReady();
    }

    public final void loadAd(String adId, Activity activity) {
        Intrinsics.checkNotNullParameter(adId, "adId");
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (interstitialAd != null) {
            MaxInterstitialAd maxInterstitialAd = interstitialAd;
            if (maxInterstitialAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                throw null;
            }
            // A ready ad that is already bound to this same activity is kept, and no new load is
            // made.
            if (maxInterstitialAd.isReady() && Intrinsics.areEqual(maxInterstitialAd.getActivity(), activity)) {
                return;
            }
        }
        // Skip blank ad unit ids (empty or whitespace only)
        boolean isBlank = true;
        // Both "" and "   " leave isBlank true, so the call returns without touching the current
        // ad; any non-whitespace character clears it.
        if (adId.length() != 0) {
            Intrinsics.checkNotNullParameter(adId, "<this>");
            IntProgression range = new IntRange(0, adId.length() - 1);
            boolean allWhitespace = true;
            if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                Iterator iterator = range.iterator();
                while (((IntProgressionIterator) iterator).hasNext()) {
                    if (!CharsKt.isWhitespace(adId.charAt(((IntIterator) iterator).nextInt()))) {
                        allWhitespace = false;
                        break;
                    }
                }
            }
            if (!allWhitespace) {
                isBlank = false;
            }
        }
        if (isBlank) {
            return;
        }
        // Replaces any earlier instance; the old one is destroyed first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new MaxInterstitialAd(adId, activity);
        // Records the ad unit id that this adapter now loads.
        adUnitId = adId;

        final MaxInterstitialAd maxInterstitialAd2 = interstitialAd;
        if (maxInterstitialAd2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
            throw null;
        }
        maxInterstitialAd2.setListener(listener);
        // Revenue is reported through the shared AdRevenue MAX revenue listener, whatever display
        // listener is set later.
        maxInterstitialAd2.setRevenueListener(AdRevenue.INSTANCE.getMaxRevenueListener());
        // Starts the first load for the new instance right away.
        loadAdIfNotReady();
    }

    /**
     * Requests a load only when an ad instance exists and holds no ready ad; before loadAd has run
     * it does nothing.
     */
    public final void loadAdIfNotReady() {
        MaxInterstitialAd maxInterstitialAd = interstitialAd;
        if (maxInterstitialAd != null) {
            if (maxInterstitialAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                throw null;
            }
            if (!maxInterstitialAd.isReady()) {
                MaxInterstitialAd maxInterstitialAd2 = interstitialAd;
                if (maxInterstitialAd2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                    throw null;
                }
                maxInterstitialAd2.loadAd();
                if (AdLogConfig.enabled) {
                    AdLogger.logAdLoading(Intrinsics.stringPlus("in ", getLogTag()));
                }
            }
        }
    }
}
