/*
 * Runnable that, when run, passes the stored exception to reportError on the Store reached through
 * the editor given at construction.
 */
package com.ixvonix.lib;

public final class ExceptionReporter implements Runnable {
    public final Store.Editor callback;
    public final Exception error;

    @Override
    public final void run() {
        Store store = callback.store;
        int sdkInt = DeviceInfo.sdkInt;
        store.reportError(error);
    }

    public ExceptionReporter(Store.Editor callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

}
