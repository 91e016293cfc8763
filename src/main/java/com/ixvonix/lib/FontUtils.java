package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * The game's fonts, read from assets/fonts/ once and then shared.
 */
public final class FontUtils {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    private FontUtils() {
    }

    /** The typeface in assets/fonts/ under name, or null when it cannot be read. */
    public static Typeface loadTypeface(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        synchronized (cache) {
            Typeface typeface = cache.get(name);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + name);
                } catch (RuntimeException e) {
                    return null;
                }
                cache.put(name, typeface);
            }
            return typeface;
        }
    }
}
