/*
 * Inflates the dot progress layout into this LinearLayout and styles each resulting child as a
 * dot. Every dot gets the dot background, tinted with the color set in
 * CalendarSettings.instance.dotColor.
 */
package com.torvavel.challenges.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvonix.lib.CalendarSettings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.free.finddifference.spot.differences.game.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class DotProgressView extends LinearLayout {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public DotProgressView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public DotProgressView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        // Attaching to this view makes the inflated views its direct children, which the loop
        // below then visits.
        LayoutInflater.from(context).inflate(R.layout.layout_dot_progress, this, true);
        int childCount = getChildCount();
        // With no children the loop is skipped; otherwise it visits each child index once and
        // returns after the last one.
        if (childCount > 0) {
            int i2 = 0;
            while (true) {
                int i3 = i2 + 1;
                View childAt = getChildAt(i2);
                childAt.setBackgroundResource(R.drawable.dot);
                CalendarSettings settings = CalendarSettings.instance;
                // dotColor is resolved as a color resource id, and the tint applies to the dot
                // background set just above.
                childAt.setBackgroundTintList(ContextCompat.getColorStateList(context, CalendarSettings.instance.dotColor));
                if (i3 < childCount) {
                    i2 = i3;
                } else {
                    return;
                }
            }
        }
    }

    public DotProgressView(Context context) {
        this(context, null, 0, 6, null);
    }

    public DotProgressView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
