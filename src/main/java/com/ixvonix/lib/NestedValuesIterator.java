/*
 * Walks a grouped-values map by keeping an outer iterator over its value collections and an inner
 * iterator over the current one, switching to the next collection whenever the inner one runs out.
 */
package com.ixvonix.lib;

import java.util.Iterator;

/**
 * 依次遍历每个值集合中的元素
 */
public class NestedValuesIterator extends ReadOnlyIterator {

    public final GroupedValues map;

    public Iterator outerIterator;

    public Iterator innerIterator;


    public NestedValuesIterator(final GroupedValues map) {
        this.map = map;
        this.outerIterator = map.valueMap.values().readOnlyIterator();
        // Starting from an empty iterator makes the first call to next() pull in the first
        // collection.
        this.innerIterator = IteratorUtils.EMPTY;
    }


    @Override
    public boolean hasNext() {
        return this.innerIterator.hasNext() || this.outerIterator.hasNext();
    }

    @Override
    public Object next() {
        if (!this.innerIterator.hasNext()) {
            this.innerIterator = ((ImmutableCollection) this.outerIterator.next()).readOnlyIterator();
        }
        return this.innerIterator.next();
    }
}
