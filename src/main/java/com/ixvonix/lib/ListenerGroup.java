package com.ixvonix.lib;

/**
 * A group of listeners that an event is sent to, one by one.
 */
public interface ListenerGroup {
    /** An event sent to each listener of the group. */
    interface ErrorAction {
        void invoke(Object listener);
    }
}
