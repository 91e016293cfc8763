package com.ixvonix.lib;

import java.util.List;

/**
 * A subtitle track: the ascending times at which what it shows changes, and the cues it shows at
 * a given time.
 */
public interface Subtitle {
    /** Index of the first time after timeUs, or -1 when there is none. */
    int indexOfTime(long timeUs);

    /** The time at the given index, in microseconds. */
    long timeAt(int index);

    /** How many times the subtitle holds. */
    int getCueCount();

    /** The cues shown at timeUs. */
    List<Cue> getCues(long timeUs);
}
