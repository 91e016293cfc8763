package com.ixvonix.lib;

/**
 * Runs actions one at a time under a guard shared by all callers, such as a lock around the
 * event database; runGuarded returns what the action returns.
 */
public interface SynchronizedRunner {
    Object runGuarded(TaskAction action);

    /** Work to run under the guard. */
    interface TaskAction {
        Object execute();
    }
}
