package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the time's-up dialog's timer-icon pulse (it plays once) with the icon back at its own size,
 * also when the pulse is cut short.
 */
public final class TimerAnimationListener extends AnimatorListenerAdapter {
    public final TimesUpDialog dialog;

    public TimerAnimationListener(TimesUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View icon = this.dialog.timerImage;
        if (icon != null) {
            icon.setScaleX(1.0f);
            icon.setScaleY(1.0f);
        }
    }
}
