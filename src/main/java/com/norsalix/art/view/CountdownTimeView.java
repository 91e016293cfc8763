/*
 * Countdown display built from an inflated layout that holds a clock text and a change label.
 * setTimeMs writes the time as mm:ss. animateTimeChange runs a 400 ms animation that tints both
 * texts and shows the signed seconds added or taken, then restores the default colour and hides
 * the label. Only one animator is kept, and it is cancelled by each new call and on detach.
 */
package com.norsalix.art.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.finddifference.spot.differences.game.R;
import com.ixvonix.lib.AppInfoUtils;
import com.ixvonix.lib.ColorResources;
import com.ixvonix.lib.CountdownUpdateListener;

public final class CountdownTimeView extends ConstraintLayout {

    public AppCompatTextView timeText;
    public AppCompatTextView changeText;

    public final float offsetPx = AppInfoUtils.dpToPx(10.0F);
    public ValueAnimator animator;

    public CountdownTimeView(@NonNull Context context) {
        this(context, null);
    }

    public CountdownTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_countdown_time, this, true);
        View timeTextView = findViewById(R.id.tv_countdown_time);
        timeText = (AppCompatTextView) timeTextView;
        View changeTextView = findViewById(R.id.tv_time_change);
        changeText = (AppCompatTextView) changeTextView;
    }

    public final void setTimeMs(long timeMs) {
        // Integer division drops the milliseconds: 125500 ms gives 125 s, then 2 min and 5 s,
        // shown as "02:05". Minutes are not capped at 59, so 6000000 ms shows "100:00".
        long second = timeMs / 1000;
        long min = second / 60;
        second = second % 60;
        String minStr = min < 10 ? "0" + min : String.valueOf(min);
        String secondStr = second < 10 ? "0" + second : String.valueOf(second);
        timeText.setText(minStr + ":" + secondStr);
    }

    public final void animateTimeChange(long timeMs, boolean isAdd) {
        // Whole seconds for the label, so 1500 ms shows as 1. It is final so the listener below
        // can capture it.
        final long second = timeMs / 1000;
        // Cancelling the previous run also delivers its onAnimationEnd, which resets the colour
        // and hides the label before the new run starts.
        if (animator != null) {
            animator.cancel();
        }
        // The value runs from 0 to 1 when adding time and from 0 to -1 when taking it, so the
        // update listener gets a signed fraction.
        animator = ValueAnimator.ofFloat(0f, isAdd ? 1f : -1f);
        animator.addUpdateListener(new CountdownUpdateListener(this));
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                int color = ColorResources.getColor(getContext(), isAdd ? R.color.add_time_text_color : R.color.consume_time_text_color);
                timeText.setTextColor(color);
                changeText.setTextColor(color);
                changeText.setTranslationY(0);
                changeText.setText((isAdd ? "+" : "-") + second);
                changeText.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                timeText.setTextColor(ColorResources.getColor(getContext(), R.color.default_time_text_color));
                changeText.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.setDuration(400);
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation when the view leaves the window. Setting the field to null
        // lets the next animateTimeChange build a fresh animator.
        if (animator != null) {
            animator.cancel();
        }
        animator = null;
    }

}
