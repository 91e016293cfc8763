/*
 * Records event listeners per event type, each paired with the executor it should run on.
 * Registration goes through subscribeOn, which is synchronized because the outer map is a plain
 * HashMap.
 */
package com.ixvonix.lib;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Keeps listeners per event type; registration is synchronized on the current object.
 */
public class EventDispatcher implements BusSubscriber, BusPublisher {

  /**
   * Map from an event type to its {listener, executor} pairs.
   */
  public final Map<Class<?>, ConcurrentHashMap<BusEventHandler<Object>, Executor>> listenersByType =
      new HashMap<>();

  public Queue<BusEvent<?>> pendingEvents = new ArrayDeque<>();

  public final Executor executor;

  public EventDispatcher(Executor executor) {
    this.executor = executor;
  }

  @Override
  public <T> void subscribe(Class<T> type, BusEventHandler<? super T> listener) {
    // Uses the dispatcher's constructor executor as the default.
    subscribeOn(type, executor, listener);
  }

  @Override
  public synchronized <T> void subscribeOn(Class<T> type,
      Executor executor,
      BusEventHandler<? super T> listener) {
    Objects.requireNonNull(type);
    Objects.requireNonNull(listener);
    Objects.requireNonNull(executor);

    // The per-type map is created on first registration. This check-then-put is only consistent
    // because the method holds the lock.
    if (!listenersByType.containsKey(type)) {
      listenersByType.put(type, new ConcurrentHashMap<>());
    }

    // The listener is the key, so registering the same listener again for a type replaces its
    // executor rather than adding a second entry.
    listenersByType.get(type).put((BusEventHandler<Object>) listener, executor);
  }
}
