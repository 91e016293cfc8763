package com.ixvonix.lib;

import java.util.List;

/**
 * A timeline of subtitle cues: the ascending times at which the shown cues change, and the cues
 * shown at a given time.
 */
public interface CueTimeline {
    /** Index of the first time after timeUs, or -1 when there is none. */
    int findIndex(long timeUs);

    /** The time at the given index, in microseconds. */
    long getBound(int index);

    /** The cues shown at timeUs. */
    List<SubtitleCue> getCues(long timeUs);

    /** How many times the timeline holds. */
    int size();
}
