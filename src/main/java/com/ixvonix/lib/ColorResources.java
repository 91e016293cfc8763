/*
 * Both getters pass straight to ContextCompat with no null check; getColor gives one ARGB int,
 * getColorStateList the whole per-state list.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

/**
 * Reads the app's colour resources in the context's theme.
 */
public final class ColorResources {
    private ColorResources() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }
}
