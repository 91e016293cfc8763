package com.ixvonix.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.free.finddifference.spot.differences.game.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.norsalix.art.activity.fragment.FinishFragment;

/**
 * Puts the finish screen's native ad into its ad container once loaded: an ad that arrives as a
 * view is added as it is, an AdMob native ad is bound into the unified native ad layout.
 */
public final class NativeAdListener extends AdController.AdListener2 {
    public final FinishFragment fragment;

    public NativeAdListener(FinishFragment finishFragment) {
        this.fragment = finishFragment;
    }

    @Override
    public void onLoaded(Object ad) {
        FrameLayout container = this.fragment.getFlAdContainer();
        // The screen may have been left before the ad arrived.
        if (container == null || this.fragment.getView() == null) {
            return;
        }
        View adView = null;
        if (ad instanceof View) {
            adView = (View) ad;
        } else if (ad instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) ad;
            NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.detail_ad_admob_unified_native_ad_view, container, false);
            TextView title = nativeAdView.findViewById(R.id.ad_title);
            TextView desc = nativeAdView.findViewById(R.id.ad_desc);
            TextView button = nativeAdView.findViewById(R.id.ad_button);
            title.setText(nativeAd.getHeadline());
            desc.setText(nativeAd.getBody());
            button.setText(nativeAd.getCallToAction());
            nativeAdView.setHeadlineView(title);
            nativeAdView.setBodyView(desc);
            nativeAdView.setCallToActionView(button);
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
            nativeAdView.setNativeAd(nativeAd);
            adView = nativeAdView;
        }
        if (adView == null) {
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }
}
