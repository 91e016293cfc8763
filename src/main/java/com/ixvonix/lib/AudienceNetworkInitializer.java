/*
 * Starts the Audience Network SDK once and sends its one result to every caller that is waiting.
 * Calls made while a start is running are queued in pendingCallbacks. Calls made after a
 * successful start are answered at once. The SDK reports back through onInitialized, which sets
 * both flags and empties the queue.
 */
package com.ixvonix.lib;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {
    public static AudienceNetworkInitializer instance;
    public boolean initializing = false;
    public boolean initialized = false;
    public ArrayList<InitCallback> pendingCallbacks = new ArrayList<>();

    /**
     * Creates the shared instance on first use. initWithPlacement also goes through it rather than
     * through this.
     */
    public static AudienceNetworkInitializer getInstance() {
        if (null == instance) {
            instance = new AudienceNetworkInitializer();
        }
        return instance;
    }

    public void initWithPlacement(Context ctx, String placementId, InitCallback callback) {
        ArrayList<String> placementIds = new ArrayList<>();
        placementIds.add(placementId);
        getInstance().initWithPlacements(ctx, placementIds, callback);
    }

    public void initWithPlacements(Context ctx, ArrayList<String> placementIds, InitCallback callback) {
        // A start is already running, so the callback waits here until onInitialized answers it.
        if (initializing) {
            pendingCallbacks.add(callback);
        } else {
            if (initialized) {
                callback.onInitSucceeded();
            } else {
                // The flag is set before the SDK call so that overlapping calls queue instead of
                // starting the SDK a second time.
                initializing = true;
                getInstance().pendingCallbacks.add(callback);
                AudienceNetworkAds.
                        buildInitSettings(ctx).
                        withMediationService("GOOGLE:6.11.0.0").
                        withPlacementIds(placementIds).
                        withInitListener(this).
                        initialize();
            }
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        initializing = false;
        // After a failure both flags are false, so the next call starts the SDK again.
        initialized = initResult.isSuccess();
        for (InitCallback cb : pendingCallbacks) {
            if (initResult.isSuccess()) {
                cb.onInitSucceeded();
            } else {
                cb.onInitFailed(new AdError(104, initResult.getMessage(), "com.google.ads.mediation.facebook"));

            }
        }
        // Clearing the queue means each callback is answered exactly once.
        pendingCallbacks.clear();
    }

    public interface InitCallback {

        void onInitSucceeded();

        void onInitFailed(AdError err);
    }
}
