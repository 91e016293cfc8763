/*
 * Relays ad view events from the Google Mobile Ads SDK to an AdCallbacks.AdListener2 callback, and
 * keeps the AdCallbacks bookkeeping for one ad unit id in step with them. On a successful load,
 * the pending view moves from loadingViews to loadedViews and its state becomes LOADED. On a
 * failed load, the pending view and its state are dropped. Changes to loadStates are made while
 * holding AdCallbacks.LOCK, the same lock in both paths.
 */
package com.ixvonix.lib;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class AdManagerListener extends AdListener {
    public final AdCallbacks adManager;
    public final AdCallbacks.AdListener2 callback;
    public final String adUnitId;
    public final AdManagerAdView adView;

    public AdManagerListener(final AdCallbacks adManager, final AdCallbacks.AdListener2 callback, final String adUnitId, final AdManagerAdView adView) {
        super();
        this.adManager = adManager;
        this.callback = callback;
        this.adUnitId = adUnitId;
        this.adView = adView;
    }

    @Override
    public void onAdClicked() {
        this.callback.onClicked();
    }

    @Override
    public void onAdClosed() {
        this.callback.onClosed();
    }

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Bookkeeping is cleared only while a view is still pending for this unit, but the failure
        // is passed to the callback in every case.
        if (this.adManager.loadingViews.get(this.adUnitId) != null) {
            synchronized (AdCallbacks.LOCK) {
                this.adManager.loadStates.remove(this.adUnitId);
            }
            this.adManager.loadingViews.remove(this.adUnitId);
        }
        // The message is built from the fixed prefix followed by the numeric code the SDK reports.
        this.callback.onFailed(Strings.newBuilder("Error code: ").append(loadAdError.getCode()).toString());
    }

    @Override
    public void onAdImpression() {
        this.callback.onImpression();
    }

    @Override
    public void onAdLoaded() {
        // While ads are disabled, a load that arrives is turned into a failure: adManager.reset()
        // runs first and no map entries are moved.
        if (!AdConfig.enabled) {
            this.adManager.reset();
            this.callback.onFailed("Ad Not Enabled");
            return;
        }
        // The view is moved only if one was still pending; if nothing was pending, for example
        // after a failure cleared it, the callback is not told. onLoaded receives the adView given
        // at construction, not the value taken from the map.
        final AdManagerAdView value = this.adManager.loadingViews.remove(this.adUnitId);
        if (value != null) {
            this.adManager.loadedViews.put(this.adUnitId, value);
            synchronized (AdCallbacks.LOCK) {
                this.adManager.loadStates.put(this.adUnitId, AdCallbacks.LoadState.LOADED);
            }
            this.callback.onLoaded(this.adView);
        }
    }

    @Override
    public void onAdOpened() {
        this.callback.onOpened();
    }
}
