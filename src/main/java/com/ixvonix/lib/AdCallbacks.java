package com.ixvonix.lib;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad controller's state for ad-manager (ADX) banner views: the views still loading, the views
 * loaded and each unit's load state, guarded by LOCK. AdController is this controller.
 */
public class AdCallbacks {
    public static final Object LOCK = new Object();

    public final ConcurrentHashMap<String, AdManagerAdView> loadingViews = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, AdManagerAdView> loadedViews = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, LoadState> loadStates = new ConcurrentHashMap<>();

    /** Forgets every view and load state, as when ads are turned off. */
    public void reset() {
        synchronized (LOCK) {
            loadStates.clear();
        }
        loadingViews.clear();
        loadedViews.clear();
    }

    /** A marker for the small holders handed to the ad code. */
    public interface Listener {
    }

    /** A unit with no state has no load going; ordinal 1 means a view is loaded and waiting. */
    public enum LoadState {
        LOADING,
        LOADED
    }

    /**
     * An ad listener with every event under each of the names the ad code uses. Each event has
     * one name that subclasses override (onAdShown, onAdClosed, onLoaded, onFailed,
     * onAdFailedToShow, onClick, onImpression, onRewarded, onReady, onError); the other names
     * pass the event on to it.
     */
    public abstract static class AdListener2 implements AdController.AdListener {

        /** This listener itself, or one that hands every event to listener. */
        public static AdController.AdListener2 of(final AdController.AdListener listener) {
            if (listener == null || listener instanceof AdController.AdListener2) {
                return (AdController.AdListener2) listener;
            }
            return new AdController.AdListener2() {
                @Override
                public void onAdShown() {
                    listener.onAdShowed();
                }

                @Override
                public void onAdClosed() {
                    listener.onAdClosed();
                }

                @Override
                public void onLoaded(Object ad) {
                    listener.onAdLoaded(ad);
                }

                @Override
                public void onFailed(String error) {
                    listener.onAdFailed(error);
                }

                @Override
                public void onAdFailedToShow(int code, String error) {
                    listener.onAdFailedToShow(code, error);
                }

                @Override
                public void onClick() {
                    listener.onAdClicked();
                }

                @Override
                public void onImpression() {
                    listener.onAdImpression();
                }

                @Override
                public void onRewarded(int amount, String type) {
                    listener.onUserEarnedReward();
                }

                @Override
                public void onReady() {
                    listener.onReady();
                }

                @Override
                public void onError(int code, String error) {
                    listener.onError(code, error);
                }
            };
        }

        // shown
        @Override
        public void onAdShowed() {
            onAdShown();
        }

        @Override
        public void onAdShown() {
        }

        // closed
        @Override
        public void onAdClosed() {
        }

        // loaded
        @Override
        public void onAdLoaded(Object ad) {
            onLoaded(ad);
        }

        @Override
        public void onLoaded(Object ad) {
        }

        // failed to load
        @Override
        public void onAdFailed(String error) {
            onFailed(error);
        }

        @Override
        public void onFailed(String error) {
        }

        // failed to show
        @Override
        public void onAdFailedToShow(int code, String error) {
        }

        // clicked
        @Override
        public void onAdClicked() {
            onClick();
        }

        @Override
        public void onClick() {
        }

        // impression
        @Override
        public void onAdImpression() {
            onImpression();
        }

        @Override
        public void onImpression() {
        }

        // reward
        @Override
        public void onUserEarnedReward() {
            onRewarded(1, "reward");
        }

        @Override
        public void onRewarded(int amount, String type) {
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onError(int code, String error) {
        }
    }
}
