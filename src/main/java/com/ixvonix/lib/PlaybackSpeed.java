package com.ixvonix.lib;

/**
 * The speed that playback runs at, as a factor of real time.
 */
public final class PlaybackSpeed {
    /** Normal speed. */
    public static final PlaybackSpeed DEFAULT = new PlaybackSpeed(1.0f);

    /** The factor of real time, 1 for normal speed. */
    public final float speed;
    /** Microseconds of playback per millisecond of real time at this speed. */
    public final int scale;

    public PlaybackSpeed(float speed) {
        this.speed = speed;
        this.scale = Math.round(speed * 1000f);
    }
}
