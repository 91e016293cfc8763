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
    public int a;
    // constant state of the wrapped drawable
    public Drawable.ConstantState b;
    // tint list
    public ColorStateList c = null;
    // tint mode
    public PorterDuff.Mode d = TintDefaults.DEFAULT_TINT_MODE;

    /**
     * A null argument keeps the defaults: no wrapped state, no tint list and the default tint
     * mode.
     */
    public WrappedDrawableState(WrappedDrawableState state) {
        if (state != null) {
            a = state.a;
            b = state.b;
            c = state.c;
            d = state.d;
        }
    }

    @Override
    public int getChangingConfigurations() {
        int i = this.a;
        Drawable.ConstantState constantState = this.b;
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
