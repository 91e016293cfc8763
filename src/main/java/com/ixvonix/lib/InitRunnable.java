/*
 * Shared, stateless Runnable that calls Initializer.INSTANCE.initialize() under SafeExecutor. It
 * skips the call once Initializer is marked as crashing and hands any throwable to
 * handleThrowable.
 */
package com.ixvonix.lib;

public final class InitRunnable implements Runnable {

    public static final InitRunnable INSTANCE = new InitRunnable();

    @Override
    public final void run() {

        if (!SafeExecutor.isObjectCrashing(Initializer.class)) {
            try {
                Initializer.INSTANCE.initialize();
            } catch (Throwable throwable) {
                SafeExecutor.handleThrowable(throwable, Initializer.class);
            }
        }
    }
}
