package com.ixvonix.lib;

/**
 * A widget laid out by constraints: its edges, position, size, size limits and how each axis
 * is sized.
 */
public class ConstraintWidget {
    public final WidgetAnchor mLeft = new WidgetAnchor();
    public final WidgetAnchor mTop = new WidgetAnchor();
    public final WidgetAnchor mRight = new WidgetAnchor();
    public final WidgetAnchor mBottom = new WidgetAnchor();
    public final WidgetAnchor mBaseline = new WidgetAnchor();
    /** How the width (index 0) and the height (index 1) are sized, as behaviour codes. */
    public final int[] mListDimensionBehaviors = new int[2];
    /** How each axis was resolved; -1 while unresolved. */
    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public int mX;
    public int mY;
    public int mWidth;
    public int mHeight;
    public int mMinWidth;
    public int mMinHeight;
    public int mBaselineDistance;
    /** One of the android.view.View visibility values. */
    public int mVisibility;

    public int getWidth() {
        return this.mWidth;
    }

    public int getHeight() {
        return this.mHeight;
    }
}
