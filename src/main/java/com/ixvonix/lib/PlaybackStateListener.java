/*
 * Under the tracker's lock, a new state is accepted only when the tracker is at state 0 or has a
 * reset pending, and the state differs from the current one. For any accepted state other than 0,
 * 1 and 8, the listener records one interval and then zeroes the tracker's timing counters and
 * sort data.
 */
package com.ixvonix.lib;

/**
 * PlaybackStateListener resets the counters of its owner when the observed state changes.
 */
public final class PlaybackStateListener implements PlaybackStateObserver.Listener {

    /**
     * The owner whose counters are updated.
     */
    public final PlaybackTracker owner;

    @Override
    public final void onStateChanged(int state) {
        PlaybackTracker owner = this.owner;
        // Locking on the tracker keeps these multi-field updates atomic with respect to other code
        // synchronized on it.
        synchronized (owner) {
            int previousState = owner.playbackState;
            if ((previousState == 0 || owner.resetPending) && previousState != state) {
                owner.playbackState = state;
                // States 0, 1 and 8 only record the new state.
                if (state != 1 && state != 0 && state != 8) {
                    owner.currentMode = owner.mapState(state);
                    long now = owner.clock.elapsedRealtime();
                    // Example: with startCount 2, lastElapsed 1000 and now 4500, the interval is
                    // 3500 ms. With startCount 0 it is 0.
                    owner.recordInterval(
                            owner.startCount > 0 ? (int) (now - owner.lastElapsed) : 0,
                            owner.accumulatedMs,
                            owner.currentMode);
                    // The new timestamp becomes the start of the next interval, so the counters
                    // reset below belong to that interval.
                    owner.lastElapsed = now;
                    owner.accumulatedMs = 0L;
                    owner.bufferedMs = 0L;
                    owner.stallMs = 0L;
                    SortData sortData = owner.sortData;
                    sortData.entries.clear();
                    sortData.lastIndex = -1;
                    sortData.count = 0;
                    sortData.total = 0;
                }
            }
        }
    }

    public PlaybackStateListener(PlaybackTracker owner) {
        this.owner = owner;
    }
}
