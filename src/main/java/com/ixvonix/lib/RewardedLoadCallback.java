/*
 * AdMob calls back once per load request: on success the ad is stored in controller.rewardedAds
 * under adUnitId, where RewardedShowCallback later removes and shows it; on failure nothing is
 * stored and only the listener hears the message.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps a preloaded AdMob rewarded ad in the controller under its ad unit id and tells the
 * listener.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdController controller;
    /**
     * May be null, since only controller and adUnitId are checked; each callback then skips it.
     */
    public final AdController.AdListener listener;
    public final Activity activity;
    public final String adUnitId;

    public RewardedLoadCallback(AdController controller, AdController.AdListener listener, Activity activity, String adUnitId) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        this.controller = controller;
        this.listener = listener;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        // Set before storing, so the ad reports paid events whichever code shows it later.
        rewardedAd.setOnPaidEventListener(AdConfig.paidEventListener);
        // A second load for the same unit replaces the ad stored before.
        controller.rewardedAds.put(adUnitId, rewardedAd);
        if (listener != null) {
            listener.onAdLoaded(rewardedAd);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        if (AdConfig.debug) {
            AdLogger.logAdFailedToLoad("rv " + adUnitId);
        }
        if (listener != null) {
            listener.onAdFailed(loadAdError.getMessage());
        }
    }
}
