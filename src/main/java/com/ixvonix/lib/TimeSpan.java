package com.ixvonix.lib;

/**
 * A span of time from startMs to endMs, both in milliseconds since the epoch.
 */
public final class TimeSpan {
    /**
     * The protobuf wire type a time span is written with: 2 (length-delimited), since it is
     * encoded as a nested message.
     */
    public static final int type = 2;

    public final long startMs;
    public final long endMs;

    public TimeSpan(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
