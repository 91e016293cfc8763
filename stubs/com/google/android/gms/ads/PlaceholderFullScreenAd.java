// Stand-in for the Google Mobile Ads SDK (not available here): what its interstitial, app-open and rewarded ads share here, the placeholder ad a local load produces; no network.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A loaded full-screen ad: showing it reports shown and impression, then (on a later turn of the
 * main looper) the reward if one is asked for, amount 1 of type "reward", and dismissed. It shows
 * once; a second show reports "already shown".
 */
public abstract class PlaceholderFullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /** Ignored: no ad here earns anything. */
    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
    }

    /** Nothing happens when there is neither a callback (at the time of showing) nor a reward listener. */
    protected void showPlaceholder(final OnUserEarnedRewardListener rewardListener) {
        final boolean again = shown;
        shown = true;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback == null && rewardListener == null) {
                return;
            }
            if (again) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                            new AdError(3, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            handler.post(() -> {
                if (rewardListener != null) {
                    rewardListener.onUserEarnedReward(new RewardItem() {
                        @Override
                        public int getAmount() {
                            return 1;
                        }

                        @Override
                        public String getType() {
                            return "reward";
                        }
                    });
                }
                FullScreenContentCallback dismissed = fullScreenContentCallback;
                if (dismissed != null) {
                    dismissed.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
