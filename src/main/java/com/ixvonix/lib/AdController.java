package com.ixvonix.lib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * The AdMob ad controller (one instance, Holder.instance): it loads native, banner, interstitial
 * and rewarded ads and keeps the loaded ones per ad unit id until they are shown.
 */
public class AdController extends AdCallbacks {
    private static final String TAG = "MADAdController";

    public static final Object lock = LOCK;

    /** Ad-manager views still loading (AdCallbacks.loadingViews). */
    public final ConcurrentHashMap<String, AdManagerAdView> adViews = loadingViews;
    /** Ad-manager views loaded (AdCallbacks.loadedViews). */
    public final ConcurrentHashMap<String, AdManagerAdView> adManagerViews = loadedViews;
    /** Per-unit load states (AdCallbacks.loadStates); a failed native load drops its entry. */
    public final ConcurrentHashMap<String, LoadState> cache = loadStates;

    public final ConcurrentHashMap<String, Object> nativeAds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, AdView> bannerAds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, InterstitialAd> interstitialAds = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, RewardedAd> rewardedAds = new ConcurrentHashMap<>();

    /** Drops every loaded ad and load state. */
    public void resetState() {
        reset();
        nativeAds.clear();
        bannerAds.clear();
        interstitialAds.clear();
        rewardedAds.clear();
    }

    /** Ads are off: nothing loaded is kept. */
    public void onAdDisabled() {
        resetState();
    }

    public boolean isInterstitialReady(String adUnitId) {
        return !TextUtils.isEmpty(adUnitId) && interstitialAds.get(adUnitId) != null;
    }

    public boolean isRewardedReady(String adUnitId) {
        return !TextUtils.isEmpty(adUnitId) && rewardedAds.get(adUnitId) != null;
    }

    public void loadNativeAd(Context context, String adUnitId, AdListener2 listener, boolean removeOnFail) {
        loadNativeAd(context, adUnitId, listener, removeOnFail, 1, false, false);
    }

    /**
     * Loads one AdMob native ad for adUnitId. The loaded ad is kept in nativeAds (where showAd and
     * hasReadyAd find it) and handed to listener.onLoaded; a failure goes to listener.onFailed.
     */
    public void loadNativeAd(final Context context, final String adUnitId, final AdListener2 listener,
                             boolean removeOnFail, int count, boolean reportImpression, boolean logLoading) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!AdConfig.enabled) {
            resetState();
            if (listener != null) {
                listener.onFailed("Ad Not Enabled");
            }
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.onFailed("AdUnitId is null, adUnitId: " + adUnitId);
            }
            return;
        }
        synchronized (lock) {
            loadStates.put(adUnitId, LoadState.LOADING);
        }
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        nativeAds.put(adUnitId, nativeAd);
                        synchronized (lock) {
                            loadStates.put(adUnitId, LoadState.LOADED);
                        }
                        if (listener != null) {
                            listener.onLoaded(nativeAd);
                        }
                    }
                })
                .withAdListener(new AdEventListener(this, listener, removeOnFail, adUnitId, reportImpression, context))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        if (logLoading && AdConfig.debug) {
            AdLogger.logAdLoading("nt " + adUnitId);
        }
    }

    /** An impression of the native ad of adUnitId was reported. */
    public void trackImpression(Context context, String adUnitId, AdListener2 listener, boolean reportImpression,
                                int count, boolean removeOnFail, boolean logLoading) {
        if (reportImpression) {
            Log.d(TAG, "native ad impression " + adUnitId);
        }
    }

    /** Loads an AdMob banner for adUnitId; once loaded it is kept in bannerAds. */
    public void loadBannerAd(Context context, final String adUnitId, boolean logLoading) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!AdConfig.enabled) {
            resetState();
            return;
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        final AdView view = new AdView(context);
        view.setAdSize(AdSize.SMART_BANNER);
        view.setAdUnitId(adUnitId);
        view.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAds.put(adUnitId, view);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                bannerAds.remove(adUnitId);
            }
        });
        view.setOnPaidEventListener(AdConfig.paidEventListener);
        view.loadAd(new AdRequest.Builder().build());
        if (logLoading && AdConfig.debug) {
            AdLogger.logAdLoading("ba " + adUnitId);
        }
    }

    public static final class Holder {
        public static final AdController instance = new AdController();

        private Holder() {
        }
    }

    /**
     * An ad event listener. The eight events are onAdLoaded, onAdFailed, onAdShowed, onAdClosed,
     * onAdClicked, onAdImpression, onAdFailedToShow and onUserEarnedReward; the other names are
     * the same events under the names other parts of the ad code use.
     */
    public interface AdListener {
        default void onAdClosed() {
        }

        default void onAdShowed() {
        }

        default void onAdImpression() {
        }

        default void onAdFailed(String error) {
        }

        default void onAdClicked() {
        }

        default void onAdLoaded(Object ad) {
        }

        default void onAdFailedToShow(int code, String error) {
        }

        default void onUserEarnedReward() {
        }

        default void onAdShown() {
            onAdShowed();
        }

        default void onShown() {
            onAdShowed();
        }

        default void onAdOpened() {
            onAdShowed();
        }

        default void onOpened() {
            onAdShowed();
        }

        default void onClosed() {
            onAdClosed();
        }

        default void onDismissed() {
            onAdClosed();
        }

        default void onClose() {
            onAdClosed();
        }

        default void onDismiss() {
            onAdClosed();
        }

        default void onLoaded(Object ad) {
            onAdLoaded(ad);
        }

        default void onAdFailedToLoad(String error) {
            onAdFailed(error);
        }

        default void onFailed(String error) {
            onAdFailed(error);
        }

        default void onError(int code, String error) {
        }

        default void onFailedToShow(String error) {
            onAdFailedToShow(0, error);
        }

        default void onClicked() {
            onAdClicked();
        }

        default void onClick() {
            onAdClicked();
        }

        default void onImpression() {
            onAdImpression();
        }

        default void onRewarded(int amount, String type) {
            onUserEarnedReward();
        }

        default void onReady() {
        }
    }

    /** The listener AdEventListener reports native-ad events to. */
    public abstract static class AdCallback extends AdCallbacks.AdListener2 {
    }

    /** The ad listener of the banner, interstitial and rewarded code (see AdCallbacks.AdListener2). */
    public abstract static class AdListener2 extends AdCallback {
    }
}
