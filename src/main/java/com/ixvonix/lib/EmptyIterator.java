package com.ixvonix.lib;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over nothing: hasNext is always false, and next always throws NoSuchElementException.
 */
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
    CollectionChecks.checkRemove(false);
  }
}
