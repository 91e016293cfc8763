package com.ixvonix.lib;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * The look of one calendar cell: its text color, fill color and outline.
 */
public class ItemStyle {
    public final ColorStateList textColor;
    public final ColorStateList backgroundColor;
    public final ColorStateList strokeColor;
    public final int strokeWidth;

    public ItemStyle(ColorStateList textColor, ColorStateList backgroundColor, ColorStateList strokeColor, int strokeWidth) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    /**
     * Gives the cell this text color and a new background filled with the fill color and
     * outlined strokeWidth pixels wide in the stroke color.
     */
    public void applyTo(TextView item) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(this.backgroundColor);
        background.setStroke(this.strokeWidth, this.strokeColor);
        item.setTextColor(this.textColor);
        item.setBackground(background);
    }
}
