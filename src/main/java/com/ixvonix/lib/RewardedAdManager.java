package com.ixvonix.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rewarded slot backed by one MaxRewardedAd per ad place. A failed load is retried with
 * exponential back-off (RewardedAdRetryTask); while autoReload is set, a new ad loads after the
 * shown one is closed. Every ad event goes to the listener set last.
 */
public final class RewardedAdManager extends AbstractAd {
    public final String adPlace;
    public boolean autoReload;
    public MaxRewardedAd rewardedAd;
    public String adUnitId = "";
    public AdController.AdListener listener;
    public double retryAttempt;

    public final MaxRewardedAdListener maxListener = new MaxRewardedAdListener() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            // A successful load resets the back-off.
            retryAttempt = 0.0;
            if (listener != null) {
                listener.onAdLoaded(maxAd);
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
            // Delay doubles per consecutive failure: 1 -> 2 s, 2 -> 4 s, 3 -> 8 s.
            retryAttempt++;
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6.0, retryAttempt)));
            new Handler(Looper.getMainLooper()).postDelayed(new RewardedAdRetryTask(RewardedAdManager.this), delayMillis);
            if (listener != null) {
                listener.onAdFailed(String.valueOf(maxError));
            }
            if (AdLogConfig.enabled) {
                AdLogger.logAdFailedToLoad("rv " + RewardedAdManager.this.adUnitId);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            if (listener != null) {
                listener.onAdClosed();
            }
            if (autoReload) {
                showAd();
            }
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            if (listener != null) {
                listener.onAdFailedToShow(maxError == null ? 0 : maxError.getCode(), String.valueOf(maxError));
            }
            // A failed display still leaves an ad loading.
            showAd();
        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
            if (listener != null) {
                listener.onRewarded(maxReward == null ? 1 : maxReward.getAmount(), maxReward == null ? "" : maxReward.getLabel());
            }
        }
    };

    public RewardedAdManager(String adPlace) {
        Intrinsics.checkNotNullParameter(adPlace, "adPlace");
        this.adPlace = adPlace;
        this.autoReload = true;
    }

    public void setListener(AdController.AdListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the slot to adId and activity and loads an ad; blank ids load nothing. An ad already
     * loaded for the same activity is kept.
     */
    public final void loadAd(String adId, Activity activity) {
        Intrinsics.checkNotNullParameter(adId, "adId");
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (rewardedAd != null && rewardedAd.isReady() && Intrinsics.areEqual(rewardedAd.getActivity(), activity)) {
            return;
        }
        if (adId.trim().length() == 0) {
            return;
        }
        rewardedAd = MaxRewardedAd.getInstance(adId, activity);
        adUnitId = adId;
        rewardedAd.setListener(maxListener);
        rewardedAd.setRevenueListener(AdRevenue.INSTANCE.getMaxRevenueListener());
        showAd();
    }

    /**
     * Loads the slot's ad again unless one is loaded (the back-off retry and the reload after a
     * show run this).
     */
    public final void showAd() {
        MaxRewardedAd ad = rewardedAd;
        if (ad != null && !ad.isReady()) {
            ad.loadAd();
            if (AdLogConfig.enabled) {
                AdLogger.logAdLoading("rv " + adUnitId);
            }
        }
    }

    @Override
    public boolean isReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    /** Shows the loaded ad; a listener given here replaces the one set before. */
    @Override
    public void show(AdController.AdListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
        if (rewardedAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rewardedAd");
            throw null;
        }
        // MaxRewardedAd is one object per ad unit, shared by every slot on that unit (hint and
        // continue use the same one): the shown slot takes its events back before showing.
        rewardedAd.setListener(maxListener);
        rewardedAd.showAd();
        if (AdLogConfig.enabled) {
            AdLogger.logAdShown("rv " + adUnitId);
        }
    }
}
