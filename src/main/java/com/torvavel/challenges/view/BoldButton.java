package com.torvavel.challenges.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ixvonix.lib.FontLoader;
import kotlin.jvm.internal.Intrinsics;
public class BoldButton extends AppCompatButton {

    /**
     * Bit 2 of the mask replaces the attribute set with null and bit 4 replaces the style with the
     * theme's button style attribute, so shorter constructors can pass placeholders.
     */
    public BoldButton(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? androidx.appcompat.R.attr.buttonStyle : i);
    }

    public BoldButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        FontLoader fontLoader = FontLoader.INSTANCE;
        // Every constructor ends here, so the bold typeface is applied after, and over, any font
        // set in XML.
        setTypeface(FontLoader.load(context, "MPLUSRounded1c-Bold.ttf"));
    }

    public BoldButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public BoldButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }
}
