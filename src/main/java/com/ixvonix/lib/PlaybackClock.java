/*
 * Keeps a playback position that advances with a TimeSource while running. The position is
 * accumulatedMs plus the time elapsed since startMs, adjusted by the current playback speed. A
 * speed change first folds the elapsed time into accumulatedMs, so the old speed applies to time
 * already past and the new speed only to time after the change.
 */
package com.ixvonix.lib;

public final class PlaybackClock implements PositionClock
{
    public final TimeSource clock;
    public boolean running;
    public long startMs;
    public long accumulatedMs;
    public PlaybackSpeed playbackParams;
    
    public PlaybackClock(final TimeSource clock) {
        super();
        this.clock = clock;
        this.playbackParams = PlaybackSpeed.DEFAULT;
    }
    
    @Override
    public PlaybackSpeed getPlaybackSpeed() {
        return this.playbackParams;
    }
    
    @Override
    public void setPlaybackSpeed(final PlaybackSpeed playbackParams) {
        if (this.running) {
            // Rebasing here stops the time elapsed before the change from being rescaled by the
            // new speed.
            this.setPosition(this.getPosition());
        }
        this.playbackParams = playbackParams;
    }
    
    @Override
    public long getPosition() {
        long accumulatedMs = this.accumulatedMs;
        if (this.running) {
            final long elapsed = this.clock.elapsedRealtime() - this.startMs;
            // At speed 1.0, the elapsed time goes through TimeUnits.msToUs; at any other speed, it
            // is multiplied by the speed's scale.
            if (this.playbackParams.speed == 1.0f) {
                accumulatedMs += TimeUnits.msToUs(elapsed);
            }
            else {
                accumulatedMs += elapsed * this.playbackParams.scale;
            }
        }
        return accumulatedMs;
    }
    
    public void setPosition(final long accumulatedMs) {
        this.accumulatedMs = accumulatedMs;
        if (this.running) {
            // While running, the base time is reset so elapsed time counts from the new position;
            // while stopped, only the value is stored.
            this.startMs = this.clock.elapsedRealtime();
        }
    }
    
    public void start() {
        // Calling start again while already running leaves startMs untouched, so no elapsed time
        // is lost.
        if (!this.running) {
            this.startMs = this.clock.elapsedRealtime();
            this.running = true;
        }
    }
}
