package com.ixvonix.lib;

/**
 * Run when no network is connected: plans the source's upload again, with the attempt count
 * raised by one.
 */
public final class OfflineTask implements SynchronizedRunner.TaskAction {
    public final EventStore service;
    public final EventSource source;
    public final int attempt;

    public OfflineTask(EventStore service, EventSource source, int attempt) {
        this.service = service;
        this.source = source;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        service.scheduler.schedule(source, attempt + 1);
        return null;
    }
}
