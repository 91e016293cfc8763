package com.ixvonix.lib;

/**
 * A {@link SynchronizedRunner}; a GuardedExecutor.TaskAction is the runner's TaskAction.
 */
public interface GuardedExecutor extends SynchronizedRunner {
}
