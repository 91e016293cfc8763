/*
 * Text view whose constructors all route through the three-argument one, which swaps in a bold
 * rounded typeface loaded by FontLoader from a bundled font file.
 */
package com.grid.event.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixvonix.lib.FontLoader;
import kotlin.jvm.internal.Intrinsics;
public class BoldTextView extends AppCompatTextView {
    public BoldTextView(Context context) {
        // Mask 6 has bits 2 and 4 set, giving attributeSet null and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public BoldTextView(Context context, AttributeSet attributeSet) {
        // Mask 4 has only bit 4 set, so only defStyleAttr falls back to 0.
        this(context, attributeSet, 0, 4, null);
    }

    // Fills in default arguments for the parameters whose bits are set in mask.
    public BoldTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BoldTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Called after super so it wins over any typeface set by inflated attributes or the theme.
        setTypeface(FontLoader.getTypeface(context, "MPLUSRounded1c-Bold.ttf"));
    }
}
