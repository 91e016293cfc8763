/*
 * Dialog button click listener, shared through one static instance so callers do not allocate
 * their own.
 */
package com.ixvonix.lib;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = ((OptionsDialog.Option) null).index;
    }
}
