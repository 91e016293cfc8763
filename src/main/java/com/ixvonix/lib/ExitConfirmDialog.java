/*
 * Dialog fragment that asks the user to confirm leaving. onCreateView prepares the dialog window
 * and inflates dialog_exit_confirm. onViewCreated then finds the continue and exit buttons and
 * gives each one a click listener that holds this dialog.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import com.free.finddifference.spot.differences.game.R;

public final class ExitConfirmDialog extends BaseDialogFragment {
    public AppCompatButton btnContinue;
    public AppCompatButton btnExit;
    public ExitConfirmCallback callback;

    public static final ExitConfirmDialog companion = null;

    @Override
    public ViewGroup findContainer(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return (ViewGroup) view.findViewById(R.id.cl_container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Kotlin runtime check throws at once if inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A window exists only while a dialog does, so each window step below is skipped when
        // there is none.
        Dialog dialog = this.getDialog();
        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window != null) {
            // A ColorDrawable with value 0 is fully transparent, so only the inflated layout is
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        if (window != null) {
            // requestFeature has to run before the window gets any content, which is why it
            // happens here, before the view is returned.
            window.requestFeature(1);
        }

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_exit_confirm, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layout.dialog_exit_confirm, container, false)");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // If no activity is attached, the buttons are never looked up and get no listeners, so
        // both button fields stay unset.
        if (this.getActivity() != null) {
            View continueView = view.findViewById(R.id.btn_continue);
            Intrinsics.checkNotNullExpressionValue(continueView, "view.findViewById(R.id.btn_continue)");
            this.btnContinue = (AppCompatButton) continueView;
            View exitView = view.findViewById(R.id.btn_exit);
            Intrinsics.checkNotNullExpressionValue(exitView, "view.findViewById(R.id.btn_exit)");
            this.btnExit = (AppCompatButton) exitView;
            Button button = this.btnContinue;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnContinue");
                throw null;
            }

            // Each listener is built with this dialog instance.
            button.setOnClickListener(new ContinueClickListener(this));
            button = this.btnExit;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("btnExit");
                throw null;
            }

            button.setOnClickListener(new ExitClickListener(this));
        }

    }

    public interface ExitConfirmCallback {
        void onExitConfirmed();
    }

}
