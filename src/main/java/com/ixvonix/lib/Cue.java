package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Layout;

/**
 * One subtitle cue ready to be shown: its text or image and where and how it sits on screen.
 * Positions and sizes are fractions of the view; -Float.MAX_VALUE marks a value that is not set,
 * and Integer.MIN_VALUE a type that is not set.
 */
public final class Cue {
    private static final float VALUE_UNSET = -Float.MAX_VALUE;
    private static final int TYPE_UNSET = Integer.MIN_VALUE;

    /** The text shown, or null for an image cue. */
    public final CharSequence text;
    /** How the lines of the text line up in the cue box, or null for the default. */
    public final Layout.Alignment alignment;
    /** The font of the text, or null for the default. */
    public final Typeface typeface;
    /** The image shown, or null for a text cue. */
    public final Bitmap bitmap;
    public final float positionX;
    public final float positionY;
    /** Which point of the cue box sits at positionX: its start, middle or end. */
    public final int textAlign;
    public final float width;
    /** Which point of the cue box sits on the line: its start, middle or end. */
    public final int lineAnchor;
    /** How lineValue is read: as a fraction of the view or as a line number. */
    public final int lineType;
    public final float lineValue;
    public final float height;
    public final float textSize;
    /** Whether backgroundColor is drawn behind the cue. */
    public final boolean backgroundSet;
    public final int backgroundColor;
    /** The writing direction of vertical text, or Integer.MIN_VALUE for horizontal text. */
    public final int verticalType;
    /** How far the text leans, in degrees. */
    public final float shearDegrees;
    /** A spoken description of the cue, or null. */
    public final CharSequence contentDescription;

    public Cue(CharSequence text, Layout.Alignment alignment, Typeface typeface, Bitmap bitmap,
            float positionX, float positionY, int textAlign, float width,
            int lineAnchor, int lineType, float lineValue, float height,
            float textSize, boolean backgroundSet, int backgroundColor, int verticalType,
            float shearDegrees, CharSequence contentDescription) {
        this.text = text;
        this.alignment = alignment;
        this.typeface = typeface;
        this.bitmap = bitmap;
        this.positionX = positionX;
        this.positionY = positionY;
        this.textAlign = textAlign;
        this.width = width;
        this.lineAnchor = lineAnchor;
        this.lineType = lineType;
        this.lineValue = lineValue;
        this.height = height;
        this.textSize = textSize;
        this.backgroundSet = backgroundSet;
        this.backgroundColor = backgroundColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
        this.contentDescription = contentDescription;
    }

    /**
     * Collects the text, place and size of a text cue; build() makes the cue, with the default
     * alignment, font, line anchor, background and lean.
     */
    public static final class Builder {
        public CharSequence text;
        public float positionX = VALUE_UNSET;
        public float positionY = VALUE_UNSET;
        public int textAlign = TYPE_UNSET;
        public float width = VALUE_UNSET;
        public float height = VALUE_UNSET;
        public float lineValue = VALUE_UNSET;
        public int lineType = TYPE_UNSET;
        public int verticalType = TYPE_UNSET;
        public float textSize = VALUE_UNSET;

        public Cue build() {
            return new Cue(text, null, null, null,
                    positionX, positionY, textAlign, width,
                    0, lineType, lineValue, height,
                    textSize, false, 0xFF000000, verticalType,
                    0.0F, null);
        }
    }
}
