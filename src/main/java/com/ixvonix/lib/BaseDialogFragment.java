package com.ixvonix.lib;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of the game's dialogs (settings, store, pause, exit, continue, time's up, achievement).
 * Each subclass inflates its own layout into a transparent, title-less window and names the root
 * container its content is laid out in; this base lets that window fill the screen so the
 * container can centre itself, and tells an optional listener when the dialog is dismissed.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** Told once the dialog has been dismissed, however that happened. */
    public OnDismissListener onDismissListener;

    public BaseDialogFragment() {
        super();
    }

    /** The root container of the dialog's layout, looked up in the created view. */
    public abstract ViewGroup findContainer(View view);

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The layout draws its own card, so the window covers the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        OnDismissListener listener = this.onDismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
