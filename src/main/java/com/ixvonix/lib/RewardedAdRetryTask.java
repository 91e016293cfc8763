/*
 * Runnable that shows the owner's rewarded ad, but only when its MaxRewardedAd exists and has an
 * activity; with no activity it returns silently, and a null rewardedAd throws
 * UninitializedPropertyAccessException.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class RewardedAdRetryTask implements Runnable {
    public final RewardedAdManager owner;

    public RewardedAdRetryTask(RewardedAdManager rewardedAdManager) {
        this.owner = rewardedAdManager;
    }

    @Override
    public final void run() {
        RewardedAdManager rewardedAdManager = this.owner;
        Intrinsics.checkNotNullParameter(rewardedAdManager, "this$0");
        try {
            MaxRewardedAd maxRewardedAd = rewardedAdManager.rewardedAd;
            if (maxRewardedAd != null) {
                if (maxRewardedAd.getActivity() != null) {
                    rewardedAdManager.showAd();
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
            throw null;
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the attempt is recorded to Crashlytics instead of
            // reaching the caller.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
