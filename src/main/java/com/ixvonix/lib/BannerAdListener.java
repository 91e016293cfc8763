/*
 * Reacts to the outcome of a MAX banner load for an AdmobNativeBannerView. On success it hides the
 * loading view and reveals the banner's MaxAdView; on failure it only hides the loading view.
 * Successful loads and clicks go to Analytics with the network set to max, and loads and failures
 * also go to AdLogger when AdTrackingState has logging on. The display, hide, expand and collapse
 * callbacks do nothing.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.norsalix.art.ad.AdmobNativeBannerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * The MAX banner's listener: a loaded banner replaces the loading indicator; a failed load hides
 * the indicator. Loads, shows and clicks are logged like the AdMob banner's.
 */
public final class BannerAdListener implements MaxAdViewAdListener {
    public final AdmobNativeBannerView bannerView;
    public final Context context;

    public BannerAdListener(AdmobNativeBannerView bannerView, Context context) {
        Intrinsics.checkNotNullParameter(bannerView, "bannerView");
        Intrinsics.checkNotNullParameter(context, "context");
        this.bannerView = bannerView;
        this.context = context;
    }

    private boolean isGone() {
        // A callback can arrive after the hosting activity has been closed, and its views are then
        // left alone; a context that is not an activity is never treated as gone.
        return context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing());
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (isGone()) {
            return;
        }
        if (bannerView.loadingView != null) {
            bannerView.loadingView.setVisibility(View.GONE);
        }
        MaxAdView adView = bannerView.getMaxAdView();
        // getMaxAdView may return null, in which case only the loading view changes.
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
        if (AdTrackingState.loggingEnabled) {
            AdLogger.logAdShown("max banner " + ad.getAdUnitId());
        }
        Bundle bundle = AnalyticsLogger.createBundle("network", "max");
        // BannerAd_Show is logged here, when the load succeeds, since onAdDisplayed is left empty.
        Analytics.holder.logEvent("BannerAd_Show", bundle);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (isGone()) {
            return;
        }
        if (bannerView.loadingView != null) {
            bannerView.loadingView.setVisibility(View.GONE);
        }
        if (AdTrackingState.loggingEnabled) {
            AdLogger.logAdFailedToLoad("max banner " + adUnitId);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Bundle bundle = AnalyticsLogger.createBundle("network", "max");
        Analytics.holder.logEvent("BannerAd_Click", bundle);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }
}
