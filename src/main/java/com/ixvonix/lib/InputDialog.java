package com.ixvonix.lib;

import android.widget.EditText;

/**
 * A text prompt: its callback owns the input field and receives the text on submit
 * (SubmitClickListener).
 */
public final class InputDialog {
    private InputDialog() {
    }

    public abstract static class Callback {
        public EditText inputField;

        public abstract void onSubmit(String text);
    }
}
