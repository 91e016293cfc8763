package com.ixvonix.lib;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {

    protected static final float SHADOW_MULTIPLIER = 1.5f;
    /**
     * 1 - COS_45 ≈ 0.293 is the share of the second value added for corners.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));

    /**
     * Returns the first value times 1.5, plus (1 - cos 45°) of the second value when
     * addPaddingForCorners is set.
     */
    public static float computeShadowPadding(float shadowRadius, float maxShadowSize,
                                             boolean addPaddingForCorners) {
        // Example: radius 4 and max size 10 give 4*1.5 + 0.293*10 ≈ 8.93 with corners, or 6
        // without.
        return addPaddingForCorners ?
                (float) (shadowRadius * SHADOW_MULTIPLIER + (1 - COS_45) * maxShadowSize)
                : shadowRadius * SHADOW_MULTIPLIER;
    }

    /**
     * Returns the first value, plus (1 - cos 45°) of the second value when useRotatedOffsets is set.
     */
    public static float computeShadowOffset(float shadowRadius, float shadowOffset,
                                            boolean useRotatedOffsets) {
        // Example: radius 4 and offset 10 give ≈ 6.93 when rotated, or 4 otherwise.
        return useRotatedOffsets ?
                (float) ((1 - COS_45) * shadowOffset + shadowRadius)
                : shadowRadius;
    }
}
