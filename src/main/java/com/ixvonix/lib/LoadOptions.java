package com.ixvonix.lib;

import android.graphics.Typeface;

/**
 * Options for loading a typeface with ResourceLoader.load: the typeface to use instead when the
 * font file cannot be loaded.
 */
public class LoadOptions {
    /**
     * May be null, in which case a failed load gives no typeface.
     */
    public final Typeface fallback;

    public LoadOptions(Typeface fallback) {
        this.fallback = fallback;
    }
}
