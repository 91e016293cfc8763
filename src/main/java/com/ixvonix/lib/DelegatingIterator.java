package com.ixvonix.lib;

import java.util.Iterator;

/**
 * An iterator that hands every call to the iterator it wraps.
 */
public class DelegatingIterator implements Iterator {
    public final Iterator delegate;

    public DelegatingIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
