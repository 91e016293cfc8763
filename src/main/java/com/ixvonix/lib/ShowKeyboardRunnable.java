/*
 * Asks the input method manager to show the soft keyboard for one view, as an implicit request,
 * when run.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;
    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.view, InputMethodManager.SHOW_IMPLICIT);
    }

    public ShowKeyboardRunnable(View view) {
        this.view = view;
    }
}
