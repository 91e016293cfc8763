/*
 * Turns the ad SDK's full-screen callbacks for one app-open ad into changes to the shared
 * AppOpenManager and calls on an optional AdListener. The manager's isShowingAd flag goes up when
 * the ad is shown and back down on dismiss or on a failure to show. On dismiss, the ad stored
 * under adId leaves loadedAds and a fresh fetch starts for that same id.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.norsalix.art.ad.AppOpenManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Follows a shown app-open ad: the manager's isShowingAd is set while it is up; once it is closed
 * the used ad is dropped and the next one is fetched. The listener gets every event.
 */
public final class AppOpenShowCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public final String adId;
    public final AdController.AdListener listener;

    public AppOpenShowCallback(AppOpenManager manager, String adId, AdController.AdListener listener) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(adId, "adId");
        this.manager = manager;
        this.adId = adId;
        this.listener = listener;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.isShowingAd = true;
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.isShowingAd = false;
        // The shown ad is dropped before fetchAd runs, so adId has no entry while its next fetch
        // is in progress.
        manager.loadedAds.remove(adId);
        manager.fetchAd(adId, null);
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.isShowingAd = false;
        if (listener != null) {
            // With no AdError, the listener gets code 0 and a null message.
            listener.onAdFailedToShow(adError == null ? 0 : adError.getCode(), adError == null ? null : adError.getMessage());
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdImpression() {
        if (listener != null) {
            listener.onAdImpression();
        }
    }
}
