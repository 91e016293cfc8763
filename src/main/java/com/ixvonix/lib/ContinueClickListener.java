package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The "continue" button: on the exit and pause dialogs it closes the dialog and goes back to the
 * game (the pause dialog tells its listener first); on the event finish screen it leaves that
 * screen for the one below it.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final ExitConfirmDialog exitDialog;
    public final PauseWindow pauseWindow;
    public final FragmentActivity activity;

    public ContinueClickListener(ExitConfirmDialog exitConfirmDialog) {
        this.exitDialog = exitConfirmDialog;
        this.pauseWindow = null;
        this.activity = null;
    }

    public ContinueClickListener(PauseWindow pauseWindow) {
        this.exitDialog = null;
        this.pauseWindow = pauseWindow;
        this.activity = null;
    }

    public ContinueClickListener(FragmentActivity activity) {
        this.exitDialog = null;
        this.pauseWindow = null;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.exitDialog != null) {
            this.exitDialog.dismissAllowingStateLoss();
        } else if (this.pauseWindow != null) {
            PauseWindow.ContinueListener listener = this.pauseWindow.listener;
            if (listener != null) {
                listener.onContinue();
            }
            this.pauseWindow.dismissAllowingStateLoss();
        } else {
            FragmentActivity activity = this.activity;
            Intrinsics.checkNotNull(activity);
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}
