package com.ixvonix.lib;

/**
 * The event (puzzle level) list load: a CallableSingle over an EventListLoader.
 */
public final class AsyncSource<T> extends CallableSingle<T> {
    public AsyncSource(EventListLoader loader) {
        super(loader);
    }
}
