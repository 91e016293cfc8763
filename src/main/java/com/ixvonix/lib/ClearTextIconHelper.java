package com.ixvonix.lib;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Drives the clear-text end icon of one text input layout: it keeps the layout whose icon it
 * shows and hides.
 */
public class ClearTextIconHelper {
    public final TextInputLayout textInputLayout;

    public ClearTextIconHelper(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}
