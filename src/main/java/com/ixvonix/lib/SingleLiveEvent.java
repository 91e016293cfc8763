/*
 * A MutableLiveData that sets a shared pending flag on every setValue and wraps each observer in
 * an OnceObserver, which is given this instance and so can read that flag.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {

   public final AtomicBoolean pending = new AtomicBoolean(false);

   @Override
   public void observe(final LifecycleOwner owner, final Observer<? super T> observer) {
      Intrinsics.checkNotNullParameter(owner, "owner");
      Intrinsics.checkNotNullParameter(observer, "observer");

      Observer<? super T> wrapped = new OnceObserver(this, observer);
      super.observe(owner, wrapped);
   }

   @Override
   public void setValue(T value) {
      // The flag is raised before super.setValue, which dispatches to active observers
      // synchronously, so they see it set.
      pending.set(true);
      super.setValue(value);
   }
}
