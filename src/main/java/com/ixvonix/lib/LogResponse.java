package com.ixvonix.lib;

/**
 * The backoff response under the name its implementation extends: b() is the wait before the next
 * request, in milliseconds.
 */
public abstract class LogResponse extends BackoffResponse {
    public abstract long b();

    @Override
    public long getNextRequestWaitMillis() {
        return b();
    }
}
