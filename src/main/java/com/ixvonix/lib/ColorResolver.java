/*
 * Gives the colour as one packed ARGB int; a null context throws before any theme lookup.
 */
package com.ixvonix.lib;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads a colour resource with the context's theme.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        Intrinsics.checkNotNullParameter(context, "context");
        return ContextCompat.getColor(context, colorRes);
    }
}
