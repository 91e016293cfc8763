package com.ixvonix.lib;

import java.util.concurrent.Executor;

/**
 * The side of an event bus that takes subscriptions: a handler is registered for an event type,
 * on the bus's default executor or on a given one.
 */
public interface BusSubscriber {
    <T> void subscribe(Class<T> type, BusEventHandler<? super T> handler);

    <T> void subscribeOn(Class<T> type, Executor executor, BusEventHandler<? super T> handler);
}
