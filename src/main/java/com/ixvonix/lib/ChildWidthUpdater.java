/*
 * Runnable that sets a DotProgressView's layout width so the view ends at the right edge of the
 * child just before childIndex.
 */
package com.ixvonix.lib;

import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.ViewGroup;

import com.torvavel.challenges.view.DotProgressView;

public final class ChildWidthUpdater implements Runnable {
    public final DotProgressView view;
    public final int childIndex;

    public ChildWidthUpdater(DotProgressView  DotProgressView, int childIndex) {
        this.view = DotProgressView;
        this.childIndex = childIndex;
    }

    @Override
    public final void run() {
        DotProgressView DotProgressView = this.view;
        int i = this.childIndex;
        int j = DotProgressView.defaultValue;
        Intrinsics.checkNotNullParameter(DotProgressView, "this$0");
        ViewGroup.LayoutParams layoutParams = DotProgressView.getLayoutParams();
        // ViewGroup.getChildAt returns null for an index out of range, so a childIndex of 0 leaves
        // the width unchanged.
        View previousChild = (View)DotProgressView.getChildAt(i - 1);
        if (previousChild != null)
            layoutParams.width = MathKt.roundToInt(previousChild.getX() + previousChild.getWidth());
        // Runs even when the width was not changed, so a layout pass is still requested.
        DotProgressView.setLayoutParams(layoutParams);
    }
}
