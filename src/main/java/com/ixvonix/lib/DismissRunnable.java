/*
 * Dismisses the wrapped AppDialog when run, but only if the dialog has a view and ActivityTracker
 * reports a top activity; otherwise it does nothing.
 */
package com.ixvonix.lib;

import java.util.Objects;

public class DismissRunnable implements Runnable {
    public final AppDialog dialog;

    public DismissRunnable(final AppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        final AppDialog dialog = this.dialog;
        if (dialog.view != null) {
            Objects.requireNonNull(dialog);
            if (ActivityTracker.getTopActivity() != null) {
                this.dialog.dismiss();
            }
        }
    }
}
