package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * A clock: uptimeMillis gives the uptime and elapsedRealtime the time since boot, both in
 * milliseconds; createHandler makes a handler on the given looper; onThreadBlocked is told when
 * the calling thread is about to block.
 */
public interface ClockSource {
    long uptimeMillis();

    long elapsedRealtime();

    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);

    void onThreadBlocked();
}
