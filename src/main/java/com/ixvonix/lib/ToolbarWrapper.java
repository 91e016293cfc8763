package com.ixvonix.lib;

import android.view.View;
import android.view.Window;

/**
 * A toolbar as the action bar drives it: the toolbar view, its title, and the window callback its
 * menu items go to while callbacks are enabled.
 */
public class ToolbarWrapper {
    public final View view;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean callbackEnabled;

    public ToolbarWrapper(View view) {
        this.view = view;
    }
}
