package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Tints a drawable with a color filter, picking the tint color for the drawable's current
 * state.
 */
public final class DrawableTinter {
    private DrawableTinter() {
    }

    /**
     * Sets a color filter from the tint's color for state and its mode (the default mode when
     * none is set). Without a tint color the drawable's filter is cleared. The drawable is
     * mutated first so drawables sharing its state are left untouched.
     */
    public static void tintDrawable(Drawable drawable, TintState tint, int[] state) {
        drawable.mutate();
        ColorStateList list = tint.hasTintList ? tint.tintList : null;
        if (list == null) {
            drawable.clearColorFilter();
            return;
        }
        PorterDuff.Mode mode = tint.hasTintMode && tint.tintMode != null
                ? tint.tintMode : TintDefaults.DEFAULT_TINT_MODE;
        int color = list.getColorForState(state, Color.TRANSPARENT);
        drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
    }
}
