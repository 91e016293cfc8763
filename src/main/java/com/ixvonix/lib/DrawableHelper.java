package com.ixvonix.lib;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;

/**
 * Small drawable helpers: a fix for platform drawables and the reading of tint mode attribute
 * values.
 */
public final class DrawableHelper {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private static final int[] EMPTY_STATE = {};

    private DrawableHelper() {
    }

    /**
     * On API 21 a vector drawable does not apply its tint until its state changes, so its state
     * is switched once and set back. Other drawables and API levels are left as they are.
     */
    public static void fixDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT == 21 && drawable instanceof VectorDrawable) {
            int[] original = drawable.getState();
            drawable.setState(original == null || original.length == 0 ? CHECKED_STATE : EMPTY_STATE);
            drawable.setState(original);
        }
    }

    /**
     * Turns a tintMode attribute value into a blend mode; values that name no mode give
     * defaultMode.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }
}
