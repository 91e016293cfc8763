package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the ads of a list of AdWrappers in list order (the order is their priority): the first
 * wrapper is asked for an ad, and each failure moves on to the next one. The first ad loaded goes
 * to the callback's onSuccess with its wrapper; when every wrapper failed, onFail gets the last
 * error. How each wrapper loads is the callback's startLoading.
 */
public final class AdWrapperLoader {
    public final List<AdWrapper> ads;
    private AdLoadCallback callback;
    /** The listeners of the loads started so far (cleared by the next load). */
    public final List<LoadListener> callbacks = new ArrayList<>();

    public AdWrapperLoader(List<AdWrapper> ads) {
        Intrinsics.checkNotNullParameter(ads, "ads");
        this.ads = ads;
    }

    public AdLoadCallback getAdLoadCallback() {
        return callback;
    }

    public void setAdLoadCallback(AdLoadCallback adLoadCallback) {
        this.callback = adLoadCallback;
    }

    /** The banner's presenter is the callback of its loader. */
    public AdLoadCallback getPresenter() {
        return callback;
    }

    public void setPresenter(AdLoadCallback presenter) {
        this.callback = presenter;
    }

    public void start() {
        load();
    }

    /** Starts a new round from the first wrapper; the listeners of an earlier round are let go. */
    public void load() {
        for (LoadListener listener : callbacks) {
            listener.listener = null;
        }
        callbacks.clear();
        loadAt(0, "No ad wrapper");
    }

    void loadAt(int index, String lastError) {
        AdLoadCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        if (index >= ads.size()) {
            callback.onFail(lastError);
            return;
        }
        LoadListener listener = new LoadListener(this, ads.get(index), index);
        listener.listener = callback;
        callbacks.add(listener);
        callback.startLoading(ads.get(index), listener);
    }

    /**
     * How a loader's wrappers are loaded and where their ads go. startLoading / loadAd start the
     * load of one wrapper and report to the listener; onSuccess / showAd get the ad loaded;
     * onFail / onFailed get the error once no wrapper gave an ad.
     */
    public interface AdLoadCallback {
        default void startLoading(AdWrapper wrapper, AdController.AdListener listener) {
            loadAd(wrapper, AdController.AdListener2.of(listener));
        }

        default void loadAd(AdWrapper wrapper, AdController.AdListener2 listener) {
        }

        default void onSuccess(Object ad, AdWrapper wrapper) {
            showAd(ad, wrapper);
        }

        default void showAd(Object ad, AdWrapper wrapper) {
        }

        default void onFail(String error) {
            onFailed(error);
        }

        default void onFailed(String error) {
        }
    }

    /** The listener of one wrapper's load. */
    public static final class LoadListener extends AdController.AdListener2 {
        public final AdWrapperLoader loader;
        public final AdWrapper wrapper;
        public final int index;
        /** Null once the load round is over or the view went away. */
        public AdLoadCallback listener;

        public LoadListener(AdWrapperLoader loader, AdWrapper wrapper, int index) {
            this.loader = loader;
            this.wrapper = wrapper;
            this.index = index;
        }

        @Override
        public void onLoaded(Object ad) {
            AdLoadCallback callback = listener;
            if (callback == null) {
                return;
            }
            listener = null;
            callback.onSuccess(ad, wrapper);
        }

        @Override
        public void onFailed(String error) {
            if (listener == null) {
                return;
            }
            listener = null;
            loader.loadAt(index + 1, error);
        }
    }
}
