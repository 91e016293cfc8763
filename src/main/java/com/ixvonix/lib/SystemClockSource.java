/*
 * Supplies time readings and handlers from the Android system: uptime excludes deep sleep, elapsed
 * realtime includes it, and handlers run on the given looper and are wrapped in
 * SystemHandlerWrapper.
 */
package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Implementation of {@link ClockSource} that uses {@link SystemClock}.
 */
public class SystemClockSource implements ClockSource {

    @Override
    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public HandlerWrapper createHandler(
            Looper looper,
            Handler.Callback callback) {
        return new SystemHandlerWrapper(new Handler(looper, callback));
    }

    @Override
    public void onThreadBlocked() {
    }
}
