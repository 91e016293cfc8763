package com.ixvonix.lib;

import com.google.android.material.shape.CornerFamily;

/**
 * Helpers that turn shape attributes read from a theme into shape objects.
 */
public final class ShapeUtils {
    private ShapeUtils() {
    }

    /**
     * Returns a new corner for a corner family: cut for {@link CornerFamily#CUT}, rounded for
     * {@link CornerFamily#ROUNDED} and for any unknown value.
     */
    public static CornerShape createCornerShape(int cornerFamily) {
        if (cornerFamily == CornerFamily.CUT) {
            return new CutCornerShape();
        }
        return new RoundedCornerShape();
    }
}
