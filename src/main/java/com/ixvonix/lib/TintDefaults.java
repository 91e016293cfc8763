package com.ixvonix.lib;

import android.graphics.PorterDuff;

/**
 * Default values for tinting drawables.
 */
public final class TintDefaults {
    /**
     * The mode used when a tint color is set without a mode: the color replaces the drawable's
     * own colors where the drawable is drawn.
     */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    private TintDefaults() {
    }
}
