package com.ixvonix.lib;

/**
 * Conversions between units of time.
 */
public final class TimeUnits {
    private TimeUnits() {
    }

    /** Milliseconds to microseconds. */
    public static long msToUs(long ms) {
        return ms * 1000;
    }
}
