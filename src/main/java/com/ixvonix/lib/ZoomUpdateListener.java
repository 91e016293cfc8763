package com.ixvonix.lib;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Flies the collect icon from its start position into the finished day's cell, growing or
 * shrinking it to the cell's height on the way (pivot top-left).
 */
public final class ZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float scale;
    public final CalendarAdapter.CalendarViewHolder holder;
    public final float targetX;
    public final float startX;
    public final float targetY;
    public final float startY;

    public ZoomUpdateListener(float scale, CalendarAdapter.CalendarViewHolder holder, float targetX, float startX, float targetY, float startY) {
        this.scale = scale;
        this.holder = holder;
        this.targetX = targetX;
        this.startX = startX;
        this.targetY = targetY;
        this.startY = startY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue()).floatValue();
        AppCompatImageView icon = this.holder.collectButton;
        icon.setVisibility(android.view.View.VISIBLE);
        float currentScale = 1 + (this.scale - 1) * value;
        icon.setScaleX(currentScale);
        icon.setScaleY(currentScale);
        // The end position puts the scaled icon's centre on the cell's centre.
        float endX = this.targetX - icon.getWidth() * this.scale / 2;
        float endY = this.targetY - icon.getHeight() * this.scale / 2;
        icon.setX(this.startX + (endX - this.startX) * value);
        icon.setY(this.startY + (endY - this.startY) * value);
    }
}
