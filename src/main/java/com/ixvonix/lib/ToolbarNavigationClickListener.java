/*
 * Turns a click on the toolbar's navigation button into a home menu item selection sent to the
 * window callback.
 */
package com.ixvonix.lib;

import androidx.appcompat.view.menu.ActionMenuItem;
import android.view.View;
import android.view.Window;

public class ToolbarNavigationClickListener implements android.view.View.OnClickListener {
    public final ToolbarWrapper toolbar;
    public final ActionMenuItem menuItem;

    public ToolbarNavigationClickListener(ToolbarWrapper wrapper) {
        this.toolbar = wrapper;
        // The item uses android.R.id.home and the toolbar title held at construction.
        this.menuItem = new ActionMenuItem(wrapper.view.getContext(), 0, android.R.id.home, 0, 0, this.toolbar.title);
    }


    @Override
    public void onClick(View v) {
        ToolbarWrapper wrapper = this.toolbar;
        Window.Callback callback = wrapper.windowCallback;
        // Nothing is sent when there is no callback or callbacks are turned off.
        if (callback != null && wrapper.callbackEnabled) {
            callback.onMenuItemSelected(0, this.menuItem);
        }
    }
}
