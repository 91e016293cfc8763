package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * The tint to apply to a drawable: a color list and a blend mode, each with a flag telling
 * whether it was set at all.
 */
public class TintState {
    public ColorStateList tintList;
    public boolean hasTintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintMode;
}
