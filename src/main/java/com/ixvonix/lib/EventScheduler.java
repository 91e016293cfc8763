package com.ixvonix.lib;

/**
 * Plans an upload of a source's stored events. attempt counts the tries, from 1.
 */
public interface EventScheduler {
    void schedule(EventSource source, int attempt);
}
