package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each observer is wrapped with this event, and the pending flag is set before the base setValue
 * runs.
 */
public final class SingleLiveEvent<T> extends ObservableValue<T> {

   public final AtomicBoolean pending = new AtomicBoolean(false);

   @Override
   public void observe(final LifecycleSource owner, final bg<? super T> observer) {
      ik2.e(owner, "owner");
      ik2.e(observer, "observer");

      bg<? super T> wrapped = new OnceObserver(this, observer);
      super.observe(owner, wrapped);
   }

   @Override
   public void setValue(T value) {
      pending.set(true);
      super.setValue(value);
   }
}
