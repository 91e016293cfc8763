package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Slots holding a task's handle.
 */
public final class HandleSlots {
    private HandleSlots() {
    }

    /** Puts handle into slot; false when the handle it replaces had been disposed. */
    public static boolean replace(AtomicReference<TaskHandle> slot, TaskHandle handle) {
        TaskHandle previous = slot.getAndSet(handle);
        return previous == null || !previous.isDisposed();
    }
}
