/*
 * Back action shared by screens and dialogs: each constructor sets exactly one target, and onClick
 * acts on whichever one is set.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Back button: closes the dialog it was made for, or goes back in the activity.
 */
public final class BackClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final DialogFragment dialog;

    public BackClickListener(FragmentActivity activity) {
        this.activity = activity;
        this.dialog = null;
    }

    public BackClickListener(DialogFragment dialog) {
        this.activity = null;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        } else if (this.activity != null) {
            // Going through the dispatcher lets registered back callbacks, such as a game
            // screen's, handle the press before the default back behaviour.
            this.activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
