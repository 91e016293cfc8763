package com.ixvonix.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * A clock: a gives the uptime and elapsedRealtime the time since boot, both in milliseconds; b
 * makes a handler on the given looper; c is told when the calling thread is about to block.
 */
public interface ty0 {
    long a();

    long elapsedRealtime();

    cz0 b(Looper looper, Handler.Callback callback);

    void c();
}
