package com.ixvonix.lib;

import java.util.Iterator;

/**
 * An {@link Iterator} which does not support the {@link #remove} operation.
 */
public abstract class ReadOnlyIterator<E> implements Iterator<E> {
   @Deprecated
   @Override
   public final void remove() {
      // Always throws. Being final, subclasses cannot restore removal.
      throw new UnsupportedOperationException();
   }
}
