/*
 * Delivers one progress index to the callback held by a relay forwarder, packaged as a Runnable so
 * it can run later.
 */
package com.ixvonix.lib;

public class ProgressNotifier implements Runnable {
    public final ProgressListener listener;
    public final int index;

    /**
     * source is not stored; only the listener and the position are kept.
     */
    public ProgressNotifier(ProgressDispatcher source, ProgressListener listener, int position) {
        super();
        this.listener = listener;
        this.index = position;
    }

    @Override
    public void run() {
        // listener must be a ProgressRelay.Forwarder or this cast throws; a null target skips the
        // call.
        ProgressCallbacks.Callback callback = ((ProgressRelay.Forwarder)this.listener).target;
        if (callback != null) {
            callback.onProgress(this.index);
        }
    }
}
