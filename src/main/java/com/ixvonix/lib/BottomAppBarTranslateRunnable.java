/*
 * Deferred task that moves an ActionMenuView sideways: when run, it asks BottomAppBar.z for a
 * translation from the menu view, the offset and the animate flag, and sets the result as the
 * view's translationX.
 */
package com.ixvonix.lib;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarTranslateRunnable implements Runnable {
    public final BottomAppBar bottomAppBar;
    public final boolean animate;
    public final int offset;

    /**
     * Values are only stored here; they are read when the runnable later runs.
     */
    public BottomAppBarTranslateRunnable(BottomAppBar bottomAppBar2, ActionMenuView actionMenuView, int i, boolean z) {
        this.bottomAppBar = bottomAppBar2;
        this.menuView = actionMenuView;
        this.offset = i;
        this.animate = z;
    }

    public final ActionMenuView menuView;

    @Override // java.lang.Runnable
    public void run() {
        this.menuView.setTranslationX(this.bottomAppBar.z(this.menuView, this.offset, this.animate));
    }
}
