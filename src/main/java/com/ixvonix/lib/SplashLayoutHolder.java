package com.ixvonix.lib;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The splash screen's views: allContainer is the root layout, emptied when the splash goes.
 */
public final class SplashLayoutHolder {
    public ConstraintLayout allContainer;

    public ConstraintLayout getAllContainer() {
        return allContainer;
    }

    public void setAllContainer(ConstraintLayout allContainer) {
        this.allContainer = allContainer;
    }
}
