package com.ixvonix.lib;

/**
 * The place and look of a subtitle region: the cues laid out in it take its position, size,
 * line, writing direction and text size.
 */
public final class RegionStyle {
    public final float left;
    public final float top;
    public final int textAlign;
    public final float width;
    public final float height;
    public final float lineValue;
    public final int lineType;
    public final int verticalType;
    public final float textSize;

    public RegionStyle(float left, float top, int textAlign, float width, float height,
            float lineValue, int lineType, int verticalType, float textSize) {
        this.left = left;
        this.top = top;
        this.textAlign = textAlign;
        this.width = width;
        this.height = height;
        this.lineValue = lineValue;
        this.lineType = lineType;
        this.verticalType = verticalType;
        this.textSize = textSize;
    }
}
