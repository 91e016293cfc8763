package com.ixvonix.lib;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a rewarded ad once the load issued by AdManager.showAd completes: the preloaded ad of the
 * unit when there is one (the new one is then kept for next time), else the new one. A failed
 * load still shows the preloaded ad. The listener gets the show, the reward and the close.
 */
public final class RewardedShowCallback extends RewardedAdLoadCallback {
    public final AdController controller;
    public final String adUnitId;
    public final AdController.AdListener listener;
    public final Activity activity;

    public RewardedShowCallback(AdController controller, String adUnitId, AdController.AdListener listener, Activity activity) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.controller = controller;
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd loaded) {
        Intrinsics.checkNotNullParameter(loaded, "loaded");
        loaded.setOnPaidEventListener(AdConfig.paidEventListener);
        RewardedAd ad = controller.rewardedAds.remove(adUnitId);
        if (ad == null) {
            ad = loaded;
        } else {
            controller.rewardedAds.put(adUnitId, loaded);
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onAdFailedToShow(0, "activity is finishing");
            }
            return;
        }
        ad.setFullScreenContentCallback(new MyFullScreenContentCallback(controller, listener));
        ad.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                if (listener != null) {
                    listener.onUserEarnedReward();
                }
            }
        });
        if (AdConfig.debug) {
            AdLogger.logAdShown("rv " + adUnitId);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        // The unit's preloaded ad is still shown.
        RewardedAd ready = controller.rewardedAds.remove(adUnitId);
        if (ready != null) {
            onAdLoaded(ready);
            return;
        }
        if (listener != null) {
            listener.onAdFailed(loadAdError.getMessage());
        }
    }
}
