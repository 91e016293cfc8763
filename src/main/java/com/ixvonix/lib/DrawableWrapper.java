/*
 * Drawable that hands drawing, state, tint, sizing and padding to one wrapped drawable, while
 * acting as that drawable's callback. Invalidate and schedule requests from the wrapped drawable
 * are raised again on the wrapper itself, so they reach whatever callback the wrapper has. Bounds
 * and level changes on the wrapper are pushed down to the delegate, and visibility is applied to
 * both. Every forwarding method dereferences delegate, so it must be non-null before any of them
 * is called.
 */
package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Wrapped drawable; the wrapper registers as its callback so the delegate's redraw and
     * animation requests come back through the wrapper.
     */
    public Drawable delegate;

    public DrawableWrapper(Drawable dr) {
        Drawable drawable = delegate;
        if (drawable != null) drawable.setCallback(null);
        delegate = dr;
        // Registering lets invalidateDrawable and the two scheduling methods below receive the
        // delegate's requests; a null drawable is stored without registering.
        if (dr != null) dr.setCallback(this);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // The who argument is ignored: any invalidation from the child becomes an invalidation of
        // the wrapper.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public void draw(Canvas canvas) {
        delegate.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        delegate.setColorFilter(cf);
    }

    @Override
    public void setDither(boolean dither) {
        delegate.setDither(dither);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        delegate.setFilterBitmap(filter);
    }

    @Override
    public int getIntrinsicHeight() {
        return delegate.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return delegate.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        return delegate.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        return delegate.getMinimumWidth();
    }

    @Override
    public Region getTransparentRegion() {
        return delegate.getTransparentRegion();
    }

    @Override
    public int getOpacity() {
        return delegate.getOpacity();
    }

    @Override
    public int getChangingConfigurations() {
        return delegate.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return delegate.getCurrent();
    }

    @Override
    public boolean getPadding(Rect padding) {
        return delegate.getPadding(padding);
    }

    @Override
    public int[] getState() {
        return delegate.getState();
    }

    @Override
    public boolean isAutoMirrored() {
        return delegate.isAutoMirrored();
    }

    @Override
    public boolean isStateful() {
        return delegate.isStateful();
    }

    @Override
    public void jumpToCurrentState() {
        delegate.jumpToCurrentState();
    }

    @Override
    public boolean onLevelChange(int level) {
        // Drawable.setLevel on the wrapper calls this after recording the new level; forwarding
        // through setLevel returns whether the delegate changed, which the wrapper's setLevel then
        // reports to its caller.
        return delegate.setLevel(level);
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        delegate.setAutoMirrored(mirrored);
    }

    @Override
    public void setChangingConfigurations(int configs) {
        delegate.setChangingConfigurations(configs);
    }

    @Override
    public void setHotspot(float x, float y) {
        delegate.setHotspot(x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        delegate.setHotspotBounds(left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return delegate.setState(stateSet);
    }

    @Override
    public void setTint(int tintColor) {
        delegate.setTint(tintColor);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        delegate.setTintList(tint);
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        delegate.setTintMode(tintMode);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || delegate.setVisible(visible, restart);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Drawable.setBounds calls this when the wrapper's bounds change; copying them to the
        // delegate keeps draw() painting in the same rectangle.
        delegate.setBounds(bounds);
    }

}
