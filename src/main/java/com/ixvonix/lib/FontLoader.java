package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

/**
 * The bold views' name for the game's font cache: every typeface comes from {@link FontUtils}
 * (assets/fonts/, read once and shared).
 */
public final class FontLoader {
    public static final FontLoader INSTANCE = new FontLoader();

    private FontLoader() {
    }

    /** The typeface in assets/fonts/ under name, or null when it cannot be read. */
    public static Typeface getTypeface(Context context, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        return FontUtils.loadTypeface(context, name);
    }

    /** Same as {@link #getTypeface}. */
    public static Typeface load(Context context, String name) {
        return getTypeface(context, name);
    }
}
