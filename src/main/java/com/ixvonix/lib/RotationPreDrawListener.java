/*
 * Before each draw, copies the rotation of a RotatingLayout's child view into the layout and asks
 * the layout to update when the value has changed.
 */
package com.ixvonix.lib;

import android.view.ViewTreeObserver;

public class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final RotatingLayout target;

    public RotationPreDrawListener(RotatingLayout aRotatingLayout) {
        this.target = aRotatingLayout;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        RotatingLayout aRotatingLayout = this.target;
        float childRotation = aRotatingLayout.view.getRotation();
        // Comparing first avoids calling updateRotation on frames where the child's rotation is
        // unchanged.
        if (aRotatingLayout.rotation != childRotation) {
            aRotatingLayout.rotation = childRotation;
            aRotatingLayout.updateRotation();
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
