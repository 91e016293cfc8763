package com.ixvonix.lib;

/**
 * Where a subtitle cue sits on screen: its line, and how that line value is read. A line of
 * -Float.MAX_VALUE means the cue names no line and is stacked by whoever shows it.
 */
public final class SubtitleCue {
    public final float line;
    public final int lineType;

    public SubtitleCue(float line, int lineType) {
        this.line = line;
        this.lineType = lineType;
    }

    /** A builder holding this cue's values, to make a changed copy. */
    public Builder buildUpon() {
        Builder builder = new Builder();
        builder.line = line;
        builder.lineType = lineType;
        return builder;
    }

    /**
     * Collects the values of a cue; build() makes the cue from them.
     */
    public static final class Builder {
        public float line;
        public int lineType;

        public SubtitleCue build() {
            return new SubtitleCue(line, lineType);
        }
    }
}
