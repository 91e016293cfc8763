package com.ixvonix.lib;

import android.graphics.RectF;

/**
 * The size of one corner of a shape, worked out for the bounds the shape is drawn in.
 */
public interface CornerDimension {
    /** Returns the corner size in pixels for the given bounds. */
    float getSize(RectF bounds);
}
