/*
 * Loads one ad for an in-game banner slot from AdMob native, Ad Manager, AdMob banner or AppLovin
 * MAX, picked by the wrapper's type, then places the result in an AdmobNativeBannerView. The
 * position of each wrapper in the ads list ranks it: loadAd refuses a wrapper listed after the one
 * already shown, and showAd records each wrapper it handles as the view's currentAdItem. Native
 * and Ad Manager ads share state with the AdController singleton: load states guarded by
 * AdController.lock, plus the nativeAds and adManagerViews caches, which showAd empties per unit.
 * Requests, clicks and shows are logged as analytics events.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.bumptech.glide.Glide;
import com.free.finddifference.spot.differences.game.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norsalix.art.ad.AdmobNativeBannerView;

import im.amomo.loading.LoadingIndicatorView;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the target banner view, the ranked wrapper list and a Context that the MAX branch casts to
 * Activity, so that branch needs an Activity here.
 */
public class AdBannerPresenter implements AdWrapperLoader.AdLoadCallback {
    public final AdmobNativeBannerView bannerView;
    /**
     * Raw list of wrappers compared only by indexOf; a smaller index outranks a larger one.
     */
    public final List ads;
    public final Context context;

    public AdBannerPresenter(AdmobNativeBannerView view, List ads, Context context) {
        bannerView = view;
        this.ads = ads;
        this.context = context;
    }

    @Override
    public void loadAd(AdWrapper adWrapper, AdController.AdListener2 listener) {
        // A null wrapper fails at once through listener.onFailed, with no request and no
        // analytics.
        if (adWrapper == null) {
            if (listener != null) {
                listener.onFailed("No ad wrapper");
            }
            return;
        }
        // Rank check against what is shown: with ads [A, B, C] and B shown (index 1), loading C
        // (index 2) fails with the skip message, while A (index 0) goes on. A wrapper missing from
        // the list gives -1 and always goes on; if the shown item is missing, currentIndex is -1
        // and every listed wrapper is skipped.
        if (bannerView.currentAdItem != null) {
            int index = ads.indexOf(adWrapper);
            int currentIndex = ads.indexOf(bannerView.currentAdItem);
            if (index > currentIndex) {
                if (listener != null) {
                    listener.onFailed("Skip load ad due to higher price ad had been loaded.");
                }
                return;
            }
        }
        String adUnitId = adWrapper.adId;
        AdType type = adWrapper.type;
        if (type == AdType.AD_TYPE_ADMOB_NATIVE_AD) {
            // Forwards each callback to the caller's listener with a null check, so a null
            // listener is allowed here; onClick also logs a click event.
            AdController.AdListener2 listener2 = new AdController.AdListener2() {
                @Override
                public void onLoaded(Object obj) {
                    if (listener != null) {
                        listener.onLoaded(obj);
                    }
                }

                @Override
                public void onError(int i, String str) {
                    if (listener != null) {
                        listener.onError(i, str);
                    }
                }

                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onClick();
                    }
                    Bundle bundle = AnalyticsLogger.createBundle("type", "gamepage");
                    Analytics.holder.logEvent("NativeAd_Click", bundle);
                }

                @Override
                public void onImpression() {
                    if (listener != null) {
                        listener.onImpression();
                    }
                }

                @Override
                public void onClose() {
                    if (listener != null) {
                        listener.onClose();
                    }
                }

                @Override
                public void onReady() {
                    if (listener != null) {
                        listener.onReady();
                    }
                }

                @Override
                public void onFailed(String str) {
                    if (listener != null) {
                        listener.onFailed(str);
                    }
                }

                @Override
                public void onDismiss() {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }
            };
            // The native load is started through the singleton; showAd later takes the loaded ad
            // from controller.nativeAds rather than from its ad argument.
            AdController controller = AdController.Holder.instance;
            controller.loadNativeAd(context, adUnitId, listener2, false, 0, false, true);
            // The request event is logged as soon as the load starts, whatever its outcome.
            Bundle bundle = AnalyticsLogger.createBundle("type", "gamepage");
            Analytics.holder.logEvent("NativeAd_Request", bundle);
        } else if (type == AdType.AD_TYPE_ADX) {
            // Unlike the other branches, the Ad Manager path does nothing at all when listener is
            // null.
            if (listener != null) {
                AdController controller = AdController.Holder.instance;
                Context context = this.context;
                AdSize[] adSizes = {AdSize.SMART_BANNER};

                // With ads turned off, the controller's state is reset before failing.
                if (!AdConfig.enabled) {
                    controller.resetState();
                    listener.onFailed("Ad Not Enabled");

                } else if (TextUtils.isEmpty(adUnitId)) {
                    listener.onFailed("AdUnitId is null, adUnitId: " + adUnitId);

                } else {
                    AdController.LoadState loadState;
                    // Reading and claiming the load state in one locked block means only one
                    // caller per unit id sees null and starts a request; later callers find the
                    // LOADING mark or another state.
                    synchronized (AdController.lock) {
                        loadState = controller.loadStates.get(adUnitId);

                        if (loadState == null) {
                            controller.loadStates.put(adUnitId, AdController.LoadState.LOADING);
                        }
                    }

                    // A non-null state means this unit was claimed before: only ordinal 1 answers,
                    // with the cached adManagerViews entry, and any other state returns without
                    // calling the listener.
                    if (loadState != null) {
                        // Already loaded for this unit: hand back the cached view
                        if (loadState.ordinal() == 1) {
                            AdManagerAdView viewCache = controller.adManagerViews.get(adUnitId);
                            listener.onLoaded(viewCache);
                        }

                    } else {
                        // A fresh view with the smart banner size is stored in controller.adViews
                        // and given an AdManagerListener that carries the listener, the unit id
                        // and the view.
                        AdManagerAdView view = new AdManagerAdView(context);
                        controller.adViews.put(adUnitId, view);
                        view.setAdSizes(adSizes);
                        view.setAdUnitId(adUnitId);
                        view.setAdListener(new AdManagerListener(controller, listener, adUnitId, view));

                        AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder()
                                .build();
                        view.loadAd(adManagerAdRequest);

                        view.setOnPaidEventListener(AdConfig.paidEventListener);
                    }
                }
            }

        } else if (type == AdType.AD_TYPE_ADMOB_BANNER_AD) {

            // Overrides only onLoaded, onClick and onFailed; a failure is logged only when a
            // listener exists and loggingEnabled is set.
            AdController.AdListener2 listener2 = new AdController.AdListener2() {
                @Override
                public void onLoaded(Object obj) {
                    if (listener != null) {
                        listener.onLoaded(obj);
                    }
                }

                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onClick();
                    }
                    Bundle bundle = AnalyticsLogger.createBundle("network", "admob");
                    Analytics.holder.logEvent("BannerAd_Click", bundle);
                }

                @Override
                public void onFailed(String str) {
                    if (listener != null) {
                        listener.onFailed(str);
                        if (AdTrackingState.loggingEnabled) {
                            AdLogger.logAdFailedToLoad("ba " + adUnitId);
                        }
                    }
                }
            };
            AdController controller = AdController.Holder.instance;
            Context context = this.context;
            // The banner size is taken from the target view through
            // AdmobNativeBannerView.bannerSizeFor.
            AdSize bannerSize = AdmobNativeBannerView.bannerSizeFor(bannerView);
            if (!AdConfig.enabled) {
                controller.resetState();
                listener2.onFailed("Ad Not Enabled");

            } else if (TextUtils.isEmpty(adUnitId)) {
                listener2.onFailed("AdUnitId is null, adUnitId: " + adUnitId);

            } else {
                // Builds a new AdView on each call; AdViewListener receives the forwarding
                // listener2 and the view.
                AdView view = new AdView(context);
                view.setAdSize(bannerSize);
                view.setAdUnitId(adUnitId);
                view.setAdListener(new AdViewListener(controller, listener2, view));
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                view.loadAd(adRequest);
                view.setOnPaidEventListener(AdConfig.paidEventListener);
            }
            // Loading and request events are logged even when the disabled or empty-id checks
            // above have already failed.
            if (AdTrackingState.loggingEnabled) {
                AdLogger.logAdLoading("ba " + adUnitId);
            }
            Bundle bundle = AnalyticsLogger.createBundle("network", "admob");
            Analytics.holder.logEvent("BannerAd_Request", bundle);

        } else if (type == AdType.AD_TYPE_MAX_BANNER_AD) {
            // The Context cast means this branch throws ClassCastException unless the presenter
            // was built with an Activity.
            MaxAdView adView = new MaxAdView(adUnitId, (Activity) this.context);
            int heightPx = (int) this.bannerView.getResources().getDimension(R.dimen.banner_height);
            // -1 is MATCH_PARENT, so the view spans the slot width at the banner_height dimension;
            // color 0 leaves the background transparent.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, heightPx);
            adView.setLayoutParams(layoutParams);
            adView.setBackgroundColor(0);
            // Turns off MAX automatic refresh for this view, so each ad here comes from an
            // explicit loadAd.
            adView.stopAutoRefresh();
            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(final MaxAd ad) {
                    // Callbacks that arrive after the Activity is finishing or destroyed are
                    // dropped without telling the listener.
                    if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())
                        return;

                    if (AdTrackingState.loggingEnabled) {
                        AdLogger.logAdShown("max banner " + ad.getAdUnitId());
                    }
                    if (listener != null) {
                        // The MaxAdView itself is handed over as the loaded object; showAd's MAX
                        // branch displays its ad argument only when it is a View, which this is.
                        listener.onLoaded(adView);
                    }
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    // Here adUnitId is the callback's own parameter, shadowing the outer one; the
                    // failure text reads "max <id>, err:<error>".
                    if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())
                        return;

                    if (AdTrackingState.loggingEnabled) {
                        AdLogger.logAdFailedToLoad("max banner " + adUnitId);
                    }
                    if (listener != null) {
                        listener.onFailed("max " + adUnitId + ", err:" + error.toString());
                    }
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    // Clicks are only logged as analytics; the listener is not told.
                    Bundle bundle = AnalyticsLogger.createBundle("network", "max");
                    Analytics.holder.logEvent("BannerAd_Click", bundle);
                }

                @Override
                public void onAdExpanded(final MaxAd ad) {
                }

                @Override
                public void onAdCollapsed(final MaxAd ad) {
                }
            });
            // Revenue reporting goes to the shared AdRevenue listener before the load starts.
            adView.setRevenueListener(AdRevenue.instance.listener());
            adView.loadAd();
            if (AdTrackingState.loggingEnabled) {
                AdLogger.logAdLoading("max ba " + adUnitId);
            }
            Bundle bundle = AnalyticsLogger.createBundle("network", "max");
            Analytics.holder.logEvent("BannerAd_Request", bundle);
        }
    }

    @Override
    public void showAd(Object ad, AdWrapper adWrapper) {
        // Nothing is shown, and currentAdItem stays as it was, for a null wrapper or an empty unit
        // id.
        if (adWrapper == null) return;
        String adUnitId = adWrapper.adId;
        AdType type = adWrapper.type;
        if (TextUtils.isEmpty(adUnitId)) return;

        if (type == AdType.AD_TYPE_ADMOB_NATIVE_AD) {
            AdController controller = AdController.Holder.instance;
            Object adObj = null;
            // Takes the native ad out of the controller cache: once an entry is found, the unit's
            // load state is cleared under the lock and the entry is removed, so each cached ad is
            // taken only once.
            if (AdConfig.enabled && !TextUtils.isEmpty(adUnitId)) {
                boolean enabled = AdConfig.enabled;
                ConcurrentHashMap<String, Object> adObjectsCache = controller.nativeAds;

                if (adObjectsCache != null && adObjectsCache.containsKey(adUnitId)) {
                    adObj = controller.nativeAds.get(adUnitId);

                    if (adObj != null) {
                        synchronized (AdController.lock) {
                            controller.loadStates.remove(adUnitId);
                        }
                        adObj = controller.nativeAds.remove(adUnitId);
                    }
                }
            }

            // A disabled config, a missing entry or a non-NativeAd object leaves nothing shown and
            // nothing logged, though currentAdItem is still set below.
            if (adObj instanceof NativeAd) {
                NativeAd nativeAd = (NativeAd) adObj;

                // An empty headline only hides the loading spinner; the ad is still stored in
                // adCache and counted as shown.
                if (TextUtils.isEmpty(nativeAd.getHeadline())) {
                    bannerView.loadingView.setVisibility(View.GONE);

                } else {
                    // Inflates the ad layout with the application context and no parent, then
                    // registers the title, body, button and icon views with the NativeAdView
                    // before setNativeAd binds the ad to them.
                    NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(bannerView.getContext().getApplicationContext()).inflate(R.layout.detail_ad_admob_unified_native_ad_view, null, false);
                    AppCompatTextView titleView = (AppCompatTextView) nativeAdView.findViewById(R.id.ad_title);
                    AppCompatTextView descView = (AppCompatTextView) nativeAdView.findViewById(R.id.ad_desc);
                    Button button = (AppCompatButton) nativeAdView.findViewById(R.id.ad_button);
                    ImageView icon = (AppCompatImageView) nativeAdView.findViewById(R.id.ad_icon);

                    nativeAdView.setCallToActionView(button);
                    nativeAdView.setHeadlineView(titleView);
                    nativeAdView.setBodyView(descView);
                    nativeAdView.setIconView(icon);

                    // The icon is optional; when it is present Glide loads its URI.
                    if (nativeAd.getIcon() != null) {
                        Glide.with(icon.getContext()).load(nativeAd.getIcon().getUri()).into(icon);
                    }
                    titleView.setText(nativeAd.getHeadline());
                    button.setText(nativeAd.getCallToAction());
                    descView.setText(nativeAd.getBody());

                    nativeAdView.setNativeAd(nativeAd);

                    AdmobNativeBannerView.showAdView(bannerView, nativeAdView, adUnitId, type);
                }
                bannerView.adCache = nativeAd;
                Bundle bundle = AnalyticsLogger.createBundle("type", "gamepage");
                Analytics.holder.logEvent("NativeAd_Show", bundle);
            }

        } else if (type == AdType.AD_TYPE_ADX) {
            AdController controller = AdController.Holder.instance;
            AdManagerAdView adView = null;
            // Same take-once pattern as the native branch, using the adManagerViews cache.
            if (AdConfig.enabled && !TextUtils.isEmpty(adUnitId)) {
                boolean enabled = AdConfig.enabled;
                ConcurrentHashMap<String, AdManagerAdView> adCache = controller.adManagerViews;

                if (adCache != null && adCache.containsKey(adUnitId)) {
                    adView = controller.adManagerViews.get(adUnitId);

                    if (adView != null) {
                        synchronized (AdController.lock) {
                            controller.loadStates.remove(adUnitId);
                        }
                        adView = controller.adManagerViews.remove(adUnitId);
                    }
                }
            }
            // adView is still null when ads are off or no cached view exists, and it is passed on
            // as is.
            AdmobNativeBannerView.showAdView(bannerView, adView, adUnitId, type);

        } else if (type == AdType.AD_TYPE_ADMOB_BANNER_AD) {
            // Banner and MAX ads use the ad argument directly; a non-View is ignored, but the show
            // event is logged either way.
            if (ad instanceof View) {
                AdmobNativeBannerView.showAdView(bannerView, (View) ad, adUnitId, type);
            }
            Bundle bundle = AnalyticsLogger.createBundle("network", "admob");
            Analytics.holder.logEvent("BannerAd_Show", bundle);

        } else if (type == AdType.AD_TYPE_MAX_BANNER_AD) {
            if (ad instanceof View) {
                AdmobNativeBannerView.showAdView(bannerView, (View) ad, adUnitId, type);
            }
            Bundle bundle = AnalyticsLogger.createBundle("network", "max");
            Analytics.holder.logEvent("BannerAd_Show", bundle);
        }
        // Set on every path once the id is non-empty, even when nothing was displayed, so later
        // loadAd rank checks compare against this wrapper.
        bannerView.currentAdItem = adWrapper;
    }

    @Override
    public void onFailed(String err) {
        AdmobNativeBannerView admobNativeBannerView = this.bannerView;

        // The loading indicator is hidden only while nothing has been shown; once currentAdItem is
        // set, a failure leaves the view untouched.
        if (admobNativeBannerView.currentAdItem == null) {
            LoadingIndicatorView loadingView = admobNativeBannerView.loadingView;

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
}
