/*
 * Forwards AdMob ad events to an app-level AdCallback and to the owning AdController. Click,
 * close, open and impression events reach the callback only when one is set. A load failure can
 * first evict this listener's cacheKey entry from the owner's cache under the shared
 * AdController.lock. An impression can also be passed to the owner's trackImpression.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdEventListener extends AdListener {

    public final AdController owner;
    public final AdController.AdCallback listener;
    /**
     * When true, a failed load removes the entry stored under cacheKey from owner.cache.
     */
    public final boolean removeOnFail;
    // To find cached ad.
    public final String cacheKey;
    // If enable, report ad impression when firing ad event onAdImpression.
    public final boolean reportImpression;
    public final Context context;

    public AdEventListener(
            AdController owner,
            AdController.AdCallback listener,
            boolean removeOnFail,
            String cacheKey,
            boolean reportImpression,
            Context context) {
        this.owner = owner;
        this.listener = listener;
        this.removeOnFail = removeOnFail;
        this.cacheKey = cacheKey;
        this.reportImpression = reportImpression;
        this.context = context;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        if (removeOnFail) {
            // Eviction runs under AdController.lock and finishes before the callback hears of the
            // failure.
            synchronized (AdController.lock) {
                owner.cache.remove(cacheKey);
            }
        }
        if (listener != null) {
            // The callback gets only a text message holding the numeric error code, not the
            // LoadAdError itself.
            listener.onAdFailedToLoad("admob has Failed, errorCode: " + error.getCode());
        }
        if (AdConfig.debug) {
            AdLogger.logAdFailedToLoad("nt " + cacheKey);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (listener != null) {
            listener.onAdImpression();
        }
        if (reportImpression) {
            owner.trackImpression(context, cacheKey, null, reportImpression,
                    3, false, false);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (listener != null) {
            listener.onAdOpened();
        }
    }
}
