package com.ixvonix.lib;

import android.view.View;

/**
 * "Restart" on the continue dialog: the listener restarts the level, and the dialog closes.
 */
public final class RestartClickListener implements View.OnClickListener {
    public final ContinueRewardDialog dialog;

    public RestartClickListener(ContinueRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ContinueRewardDialog dialog = this.dialog;
        ContinueRewardDialog.ContinueListener listener = dialog.listener;
        if (listener != null) {
            listener.onClosed();
        }
        dialog.dismissAllowingStateLoss();
    }
}
