package com.ixvonix.lib;

import android.widget.EditText;

/**
 * Watches what the user types into edit texts.
 */
public interface InputWatcher {
    /**
     * Starts watching the given edit text.
     */
    void watchEditText(EditText editText);
}
