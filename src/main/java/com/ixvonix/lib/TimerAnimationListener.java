package com.ixvonix.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps the time's-up dialog's timer icon pulsing: each run of the pulse starts the next one
 * (after its one-second delay) while the dialog is shown.
 */
public final class TimerAnimationListener extends AnimatorListenerAdapter {
    public final TimesUpDialog dialog;
    private boolean cancelled;

    public TimerAnimationListener(TimesUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.cancelled && this.dialog.isAdded()) {
            animation.start();
        }
        this.cancelled = false;
    }
}
