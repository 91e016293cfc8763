package com.ixvonix.lib;

/**
 * Notifies a set of listeners of an event, one by one.
 */
public interface ListenerNotifier {
    /** An event sent to each listener. */
    interface ErrorAction {
        void invoke(Object listener);
    }
}
