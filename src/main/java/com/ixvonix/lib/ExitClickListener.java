package com.ixvonix.lib;

import android.view.View;

/**
 * The exit dialog's "exit" button: tells the callback the player leaves, then closes the dialog.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final ExitConfirmDialog dialog;

    public ExitClickListener(ExitConfirmDialog exitConfirmDialog) {
        this.dialog = exitConfirmDialog;
    }

    @Override
    public final void onClick(View view) {
        ExitConfirmDialog dialog = this.dialog;
        ExitConfirmDialog.ExitConfirmCallback callback = dialog.callback;
        dialog.dismissAllowingStateLoss();
        if (callback != null) {
            callback.onExitConfirmed();
        }
    }
}
