/*
 * When run, passes a new HostTask built on the same RuntimeComponents to that object's guard for
 * execution.
 */
package com.ixvonix.lib;

public final class HostRunnable implements Runnable {
    public final RuntimeComponents host;

    public HostRunnable(final RuntimeComponents runtimeComponents) {
        this.host = runtimeComponents;
    }

    @Override
    public final void run() {
        RuntimeComponents runtimeComponents = this.host;
        runtimeComponents.guard.execute(new HostTask(runtimeComponents));
    }
}
