package com.ixvonix.lib;

/**
 * A clock that gives a playback position and runs at a settable speed.
 */
public interface PositionClock {
    PlaybackSpeed getPlaybackSpeed();

    void setPlaybackSpeed(PlaybackSpeed playbackSpeed);

    long getPosition();
}
