package com.ixvonix.lib;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert dialog that remembers the content view given to it, so code that runs later can tell
 * whether the dialog has content.
 */
public class AppDialog extends AlertDialog {
    /**
     * The last view passed to setView, or null if none was given.
     */
    public View view;

    public AppDialog(Context context) {
        super(context);
    }

    @Override
    public void setView(View view) {
        this.view = view;
        super.setView(view);
    }
}
