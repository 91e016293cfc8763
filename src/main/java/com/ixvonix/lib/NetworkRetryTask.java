/*
 * Runs one upload attempt for an EventStore: it first cleans the store through the store's guard,
 * then uploads if there is a connected active network and otherwise runs an OfflineTask. A
 * WrappedException reschedules the work with a higher retry count.
 */
package com.ixvonix.lib;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkRetryTask implements Runnable {
    public final EventSource callback;

    public final Runnable onComplete;

    public final int retryCount;

    public final EventStore service;

    public NetworkRetryTask(final EventStore service, final EventSource callback, final int retryCount, final Runnable onComplete) {
        this.service = service;
        this.callback = callback;
        this.retryCount = retryCount;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        boolean connected = true;
        try {
            // Cleanup runs before the connectivity check, so it happens whether or not an upload
            // follows.
            this.service.guard.runGuarded(this.service.store::cleanUp);
            NetworkInfo networkInfo = ((ConnectivityManager) this.service.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A missing active network counts as offline, the same as one that is present but not
            // connected.
            if (networkInfo == null || !networkInfo.isConnected()) {
                connected = false;
            }
            if (connected) {
                this.service.upload(this.callback, this.retryCount);
            } else {
                this.service.guard.runGuarded(new OfflineTask(this.service, this.callback, this.retryCount));
            }
        } catch (WrappedException e) {
            // The same callback is rescheduled with the retry count raised by one, for example
            // attempt 2 becomes attempt 3.
            this.service.scheduler.schedule(this.callback, this.retryCount + 1);
        } finally {
            // onComplete runs on every path, including a reschedule or any other exception that
            // escapes.
            this.onComplete.run();
        }
    }
}
