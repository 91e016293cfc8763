/*
 * Runnable that passes a view to InputWatcher.watchEditText, but only when the view is an
 * EditText. The work runs under SafeExecutor keyed on InputWatcher.class. It is skipped once that
 * class is marked as crashing, and any throwable goes to handleThrowable instead of propagating.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.EditText;

public final class EditTextRunnable implements Runnable {

    public final View view;
    public final InputWatcher owner;

    public EditTextRunnable(View  view, InputWatcher inputWatcher) {
        this.view = view;
        this.owner = inputWatcher;
    }

    @Override
    public final void run() {
        View targetView = this.view;
        InputWatcher watcher = this.owner;

        if (!SafeExecutor.isObjectCrashing(InputWatcher.class)) {
            try {
                Intrinsics.checkNotNullParameter(targetView, "$view");
                Intrinsics.checkNotNullParameter(watcher, "this$0");
                // Views of any other type are silently ignored.
                if (targetView instanceof EditText)
                    watcher.watchEditText((EditText) targetView);
            } catch (Throwable throwable) {
                SafeExecutor.handleThrowable(throwable, InputWatcher.class);
            }
        }

    }
}
