package com.ixvonix.lib;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * A named text style of subtitle cues: a text colour (null for none), bold, italic, or hidden
 * (its text is left out of the cue).
 */
public final class CueStyle {
    public final Integer color;
    public final boolean bold;
    public final boolean italic;
    public final boolean hidden;

    public CueStyle(Integer color, boolean bold, boolean italic, boolean hidden) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.hidden = hidden;
    }

    /** Puts this style on text from start up to end; a hidden style marks it with a CueSpan. */
    public void applyTo(SpannableStringBuilder text, int start, int end) {
        int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (hidden) {
            text.setSpan(new CueSpan(), start, end, flags);
            return;
        }
        if (color != null) {
            text.setSpan(new ForegroundColorSpan(color), start, end, flags);
        }
        if (bold || italic) {
            int face = bold && italic ? Typeface.BOLD_ITALIC : bold ? Typeface.BOLD : Typeface.ITALIC;
            text.setSpan(new StyleSpan(face), start, end, flags);
        }
    }
}
