/*
 * Removes every element of the given iterable from the event store's storage when the guarded
 * executor runs it, then returns null.
 */
package com.ixvonix.lib;

public final class BatchDeleteTask implements GuardedExecutor.TaskAction {
  public final EventStore store;
  public final Iterable items;

  public BatchDeleteTask(EventStore store, Iterable iterable) {
    this.store = store;
    this.items = iterable;
  }

  @Override
  public final Object execute() {
    EventStore store = this.store;
    Iterable iterable = this.items;
    store.storage.removeAll(iterable);
    return null;
  }
}
