package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Shared constant state holding changing configurations, the wrapped drawable's state, the tint
 * list and the tint mode. newDrawable creates WrappedDrawable instances from it.
 */
public final class WrappedDrawableState extends Drawable.ConstantState {
    // changing configurations
    public int changingConfigurations;
    // constant state of the wrapped drawable
    public Drawable.ConstantState drawableState;
    // tint list
    public ColorStateList tint = null;
    // tint mode
    public PorterDuff.Mode tintMode = TintDefaults.DEFAULT_TINT_MODE;

    /**
     * A null argument keeps the defaults: no wrapped state, no tint list and the default tint
     * mode.
     */
    public WrappedDrawableState(WrappedDrawableState state) {
        if (state != null) {
            changingConfigurations = state.changingConfigurations;
            drawableState = state.drawableState;
            tint = state.tint;
            tintMode = state.tintMode;
        }
    }

    @Override
    public int getChangingConfigurations() {
        int i = this.changingConfigurations;
        Drawable.ConstantState constantState = this.drawableState;
        // Adds the wrapped state's bits to this state's own. Without a wrapped state only the own
        // bits count.
        return i | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public Drawable newDrawable() {
        return new WrappedDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        return new WrappedDrawable(this, resources);
    }
}
