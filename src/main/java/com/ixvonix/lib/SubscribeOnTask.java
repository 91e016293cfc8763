package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a source on the thread it is scheduled on; task holds the handle of that scheduling.
 */
public final class SubscribeOnTask implements Runnable {
    public final DeliverOnObserver observer;
    public final CallableSource source;
    public final AtomicReference<TaskHandle> task = new AtomicReference<>();

    public SubscribeOnTask(DeliverOnObserver observer, CallableSource source) {
        this.observer = observer;
        this.source = source;
    }

    @Override
    public void run() {
        this.source.subscribe(this.observer);
    }
}
