package com.ixvonix.lib;

import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.grid.event.view.DotProgressView;

/*
 * Sets the width of the view to the right edge of the child before the given index,
 * or to zero if there is no such child.
 */
public final class DotProgressWidthUpdater implements Runnable {

    public final DotProgressView view;

    public final int index;

    /**
     * Sets the width to the right edge of child index-1. For example, x=40 and width 12 give 52.
     * Index 0, or an index past the last child, gives null from getChildAt and so width 0.
     */
    @Override
    public final void run() {
        LinearLayout view = this.view;
        int i = this.index;
        int i2 = DotProgressView.defaultPosition;
        Intrinsics.checkNotNullParameter(view, "this$0");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        View childAt = view.getChildAt(i - 1);
        if (childAt == null) {
            layoutParams.width = 0;
        } else {
            layoutParams.width = MathKt.roundToInt(childAt.getX() + ((float) childAt.getWidth()));
        }
        view.setLayoutParams(layoutParams);
    }

    public DotProgressWidthUpdater(DotProgressView dotProgressView, int i) {
        this.view = dotProgressView;
        this.index = i;
    }
}
