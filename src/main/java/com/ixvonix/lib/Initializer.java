package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the one-time start-up step; initialize may be called any number of times but takes effect
 * once.
 */
public final class Initializer {
    public static final Initializer INSTANCE = new Initializer();

    private final AtomicBoolean initialized = new AtomicBoolean();

    private Initializer() {
    }

    /**
     * Marks start-up as done; later calls find it done and change nothing.
     */
    public void initialize() {
        initialized.compareAndSet(false, true);
    }
}
