package com.ixvonix.lib;

/**
 * Startup work: plans a first upload attempt for every source that has events in the store.
 */
public final class HostTask implements Runnable {
    public final RuntimeComponents components;

    public HostTask(RuntimeComponents components) {
        this.components = components;
    }

    @Override
    public void run() {
        for (EventSource source : components.store.loadBackends()) {
            components.scheduler.schedule(source, 1);
        }
    }
}
