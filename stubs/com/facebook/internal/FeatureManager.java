// Stand-in for the Facebook core SDK's feature manager (no server): no gating settings can be fetched here, so no gated feature is on.
package com.facebook.internal;

import java.util.Objects;

/**
 * Tells whether an SDK feature is turned on.
 */
public final class FeatureManager {
    private FeatureManager() {
    }

    /**
     * True when the feature is on. No gating settings can be fetched in this stand-in (nothing is
     * sent), so no gated feature is turned on.
     */
    public static boolean isEnabled(Feature feature) {
        Objects.requireNonNull(feature);
        return false;
    }

    /**
     * The features that can be gated.
     */
    public enum Feature {
        ModelRequest
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
