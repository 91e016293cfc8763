/*
 * Read-only, two-way list iterator over indices 0 to size-1 that gets each element from the
 * subclass's get(int). position is the index of the next element: next() returns get(position) and
 * then advances, while previous() steps back first and then returns get(position). A next()
 * followed by previous() therefore returns the same element twice. set and add always throw.
 */
package com.ixvonix.lib;

import com.google.common.base.Preconditions;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator extends ReadOnlyIterator implements ListIterator {
    public int position;
    public final int size;

    public abstract Object get(int i);

    public IndexedListIterator(int size, int position) {
        // position may equal size (at the end) but cannot be negative or larger; for example, size
        // 3 allows 0 to 3.
        Preconditions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.position;
        this.position = i + 1;
        return get(i);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.position - 1;
        this.position = i;
        return get(i);
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }
}
