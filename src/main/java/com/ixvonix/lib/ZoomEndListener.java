/*
 * Cleans up after the collect-icon animation. When the animator ends, all its listeners are
 * detached, the icon is hidden with its scale and translation reset, and then the caller's onEnd
 * runs.
 */
package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * When the collect icon has landed: hides it, puts it back and runs the page's reset (full
 * progress list, selection, trophy).
 */
public final class ZoomEndListener extends AnimatorListenerAdapter {
    public final CalendarAdapter.CalendarViewHolder holder;
    public final ValueAnimator animator;
    public final Function0 onEnd;

    public ZoomEndListener(CalendarAdapter.CalendarViewHolder holder, ValueAnimator animator, Function0 onEnd) {
        this.holder = holder;
        this.animator = animator;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both update and end listeners, this one included, are removed, so a reused animator no
        // longer moves or resets this icon.
        this.animator.removeAllUpdateListeners();
        this.animator.removeAllListeners();
        View icon = this.holder.collectButton;
        icon.setVisibility(View.INVISIBLE);
        // Scale 1 and zero translation put the hidden icon back at its layout position before
        // onEnd runs.
        icon.setScaleX(1);
        icon.setScaleY(1);
        icon.setTranslationX(0);
        icon.setTranslationY(0);
        this.onEnd.invoke();
    }
}
