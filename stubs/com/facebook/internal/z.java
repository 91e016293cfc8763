// Stand-in for the Facebook core SDK's feature gate (no server): no gating settings can be fetched here, so no gated feature is on.
package com.facebook.internal;

import java.util.Objects;

/**
 * Tells whether an SDK feature is turned on; {@link #a} is the one instance.
 */
public final class z {
    public static final z a = new z();

    private z() {
    }

    /**
     * True when the feature is on. No gating settings can be fetched in this stand-in (nothing is
     * sent), so no gated feature is turned on.
     */
    public static boolean b(b feature) {
        Objects.requireNonNull(feature);
        return false;
    }

    /**
     * The features that can be gated.
     */
    public enum b {
        ModelRequest
    }
}
