/*
 * An AppCompat image button whose three constructors pass their arguments straight to the
 * superclass, so it can be built from code or inflated from layout XML.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Base of the game's image buttons (com.norsalix.art.view.ImageButton): an AppCompat image button.
 */
public class ImageButtonView extends AppCompatImageButton {

    public ImageButtonView(Context context) {
        super(context);
    }

    public ImageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
