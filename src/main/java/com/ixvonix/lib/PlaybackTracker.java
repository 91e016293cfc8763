package com.ixvonix.lib;

/**
 * Tracks a state code and the transfer counters measured since its last change. Subclasses say
 * which value a state maps to and what to do with each recorded interval.
 */
public abstract class PlaybackTracker {
    /** Gives the time since boot, in milliseconds. */
    public final TimeSource clock;
    /** The samples measured since the last change. */
    public final SortData sortData = new SortData();
    /** The current state code, 0 while unknown. */
    public int playbackState;
    /** Whether a new state is to be taken even though one is already known. */
    public boolean resetPending;
    /** The value mapped from the current state. */
    public long currentMode;
    /** How many measurements are running. */
    public int startCount;
    /** When the current interval began, by {@link #clock}. */
    public long lastElapsed;
    /** Counters of the current interval. */
    public long accumulatedMs;
    public long bufferedMs;
    public long stallMs;

    protected PlaybackTracker(TimeSource clock) {
        this.clock = clock;
    }

    /** The value that goes with the given state code. */
    public abstract long mapState(int state);

    /** Records an interval: its length in milliseconds, its count and the current value. */
    public abstract void recordInterval(int elapsedMs, long amount, long mode);
}
