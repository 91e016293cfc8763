/*
 * Runnable that hands one event to a transport backend: it looks up the backend by the event's
 * backend name, lets it wrap the event data, persists the result through the runtime's guard, and
 * reports the outcome to the callback. The callback gets null on success, an
 * IllegalArgumentException when no backend matches the name, or the caught exception when a step
 * throws.
 */
package com.ixvonix.lib;

import java.util.Objects;

public final class ScheduleEventTask2 implements Runnable {
    public final DefaultScheduler runtime;
    public final EventSource event;
    public final Result callback;
    public final Spot eventInternal;

    public ScheduleEventTask2(DefaultScheduler runtime, EventSource event, Result callback,
                              Spot eventInternal) {
        this.runtime = runtime;
        this.event = event;
        this.callback = callback;
        this.eventInternal = eventInternal;
    }

    @Override
    public final void run() {
        DefaultScheduler runtime = this.runtime;
        EventSource event = this.event;
        Result callback = this.callback;
        Spot eventInternal = this.eventInternal;
        // A null runtime throws here, before the try block, so the callback is not called.
        Objects.requireNonNull(runtime);
        try {
            Converter backend = runtime.clock.createResponse(event.getBackendName());
            // A missing backend is reported through the callback rather than thrown to the caller.
            if (backend == null) {
                String format =
                        String.format("Transport backend '%s' is not registered", event.getBackendName());
                DefaultScheduler.logger.warning(format);
                callback.onComplete(new IllegalArgumentException(format));
            } else {
                // The backend's wrapped value, not the original one, is what gets persisted.
                eventInternal = backend.wrapResult(eventInternal);
                // The success callback follows the return of runGuarded, so an exception from the
                // persist step goes to the catch block instead.
                runtime.guard.runGuarded(new PersistEventTask(runtime, event, eventInternal));
                callback.onComplete(null);
            }
        } catch (Exception e) {
            DefaultScheduler.logger.warning(new StringBuilder().append("Error scheduling event ").append(e.getMessage()).toString());
            callback.onComplete(e);
        }
    }
}
