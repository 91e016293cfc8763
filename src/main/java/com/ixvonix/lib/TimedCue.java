package com.ixvonix.lib;

/**
 * A subtitle cue with the time span it is shown for: from startTimeUs up to, but not including,
 * endTimeUs.
 */
public final class TimedCue {
    public final SubtitleCue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public TimedCue(SubtitleCue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
