/*
 * Inflates a set of dot children into this layout and drives them as a progress indicator.
 * setProgress shows the first count dots, hides the rest, selects the dot at currentPoint, then
 * posts a DotProgressWidthUpdater built from this view and count to run later on the UI thread;
 * setTintList tints every dot from one color resource.
 */
package com.grid.event.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvonix.lib.ColorResources;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixvonix.lib.DotProgressWidthUpdater;
import com.free.finddifference.spot.differences.game.R;
import kotlin.jvm.internal.Intrinsics;
import com.ixvonix.lib.LayoutIds;

public final class DotProgressView extends LinearLayout {
    public static final int defaultPosition;

    static {
        defaultPosition = 0;
    }

    public DotProgressView(Context context) {
        this(context, null, 0, 6, null);
    }

    public DotProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Fills in default arguments for the parameters whose bits are set in mask.
    public DotProgressView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DotProgressView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot true adds the inflated views as this layout's own children, which
        // getChildAt in both setters relies on.
        LayoutInflater.from(context).inflate(R.layout.layout_dot_progress, this, true);
    }

    public final void setProgress(int currentPoint, int count) {
        int childCount = getChildCount();
        if (childCount > 0) {
            int index = 0;
            do {
                int nextIndex = index + 1;
                View childAt = getChildAt(index);
                // Example: count 3 with five children shows indices 0 to 2 and sets 3 and 4 to
                // GONE; a count above childCount shows all.
                if (index < count) {
                    childAt.setVisibility(View.VISIBLE);
                } else {
                    childAt.setVisibility(View.GONE);
                }
                // A currentPoint that is negative or past the last child selects none; one at or
                // past count selects a hidden dot.
                childAt.setSelected(index == currentPoint);
                index = nextIndex;
            } while (index < childCount);
        }
        post(new DotProgressWidthUpdater(this, count));
    }

    public final void setTintList(int StringRes) {
        int childCount = getChildCount();
        if (childCount > 0) {
            int index = 0;
            do {
                int nextIndex = index + 1;
                View childAt = getChildAt(index);
                // The background is reset to the dot drawable before tinting, so the tint lands on
                // that drawable whatever background the child had.
                childAt.setBackgroundResource(R.drawable.dot);
                childAt.setBackgroundTintList(ColorResources.getColorStateList(getContext(), StringRes));
                index = nextIndex;
            } while (index < childCount);
        }
    }
}
