package com.ixvonix.lib;

/**
 * A source of the time since boot, in milliseconds, for clocks and schedulers.
 */
public interface TimeSource {
    long elapsedRealtime();
}
