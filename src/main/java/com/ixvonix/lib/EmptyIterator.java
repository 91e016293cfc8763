/*
 * Iterator with no elements: hasNext is always false, next throws NoSuchElementException, and
 * remove throws IllegalStateException through Preconditions.checkState.
 */
package com.ixvonix.lib;

import com.google.common.base.Preconditions;
import java.util.Iterator;
import java.util.NoSuchElementException;

public enum EmptyIterator implements Iterator<Object> {
  INSTANCE;

  @Override
  public boolean hasNext() {
    return false;
  }

  @Override
  public Object next() {
    throw new NoSuchElementException();
  }

  @Override
  public void remove() {
    Preconditions.checkState(false, "no calls to next() since the last call to remove()");
  }
}
