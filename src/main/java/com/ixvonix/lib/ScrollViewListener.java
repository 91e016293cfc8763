/*
 * Keeps the two views given at construction, a scroll view and a tool view, as final fields for
 * NestedScrollView.b.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.core.widget.NestedScrollView;

public class ScrollViewListener implements NestedScrollView.b {
    public final View scrollView;
    public final View toolView;

    public ScrollViewListener(AlertController controller, View view, View view2) {
        this.scrollView = view;
        this.toolView = view2;
    }
}
