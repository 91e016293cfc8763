package com.ixvonix.lib;

import java.util.Comparator;

/**
 * Orders timed cues by start time, earliest first. It is typed over Object so that lists held
 * without a type can be sorted with it; every element must be a TimedCue.
 */
public final class CueOrderComparator implements Comparator<Object> {
    public static final CueOrderComparator INSTANCE = new CueOrderComparator();

    private CueOrderComparator() {
    }

    @Override
    public int compare(Object first, Object second) {
        return Long.compare(((TimedCue) first).startTimeUs, ((TimedCue) second).startTimeUs);
    }
}
