package com.ixvonix.lib;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that wraps another one built from a shared WrappedDrawableState and draws it with
 * the state's tint list and tint mode.
 */
public class WrappedDrawable extends Drawable {
    public final WrappedDrawableState state;
    // null when the state holds no wrapped drawable; this drawable then draws nothing
    public final Drawable wrapped;

    /**
     * Builds the wrapped drawable from the state's wrapped constant state, with resources when
     * given, and applies the state's tint to it.
     */
    public WrappedDrawable(WrappedDrawableState state, Resources resources) {
        this.state = state;
        Drawable.ConstantState inner = state.drawableState;
        if (inner == null) {
            this.wrapped = null;
            return;
        }
        this.wrapped = resources != null ? inner.newDrawable(resources) : inner.newDrawable();
        if (state.tint != null) {
            this.wrapped.setTintList(state.tint);
        }
        this.wrapped.setTintMode(state.tintMode);
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (wrapped != null) {
            wrapped.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped != null ? wrapped.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped != null ? wrapped.getIntrinsicHeight() : -1;
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrapped != null) {
            wrapped.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return wrapped != null ? wrapped.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return state;
    }
}
