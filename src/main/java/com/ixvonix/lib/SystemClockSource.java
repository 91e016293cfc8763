package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Implementation of {@link ty0} that uses {@link SystemClock}.
 */
public class SystemClockSource implements ty0 {

    /**
     * Uptime pauses in deep sleep. elapsedRealtime below keeps counting, so use it for intervals
     * that span sleep.
     */
    @Override
    public long a() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public cz0 b(
            Looper looper,
            Handler.Callback callback) {
        return new rz0(new Handler(looper, callback));
    }

    @Override
    public void c() {
    }
}
