package com.ixvonix.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout that follows the rotation of one view. It keeps the rotation it last saw, and
 * subclasses say how the layout changes when that rotation changes.
 */
public abstract class RotatingLayout extends FrameLayout {
    public final View view;
    public float rotation;

    protected RotatingLayout(Context context, View view) {
        super(context);
        this.view = view;
        this.rotation = view.getRotation();
    }

    /** Called after the followed view's rotation changed; rotation holds the new value. */
    public abstract void updateRotation();
}
