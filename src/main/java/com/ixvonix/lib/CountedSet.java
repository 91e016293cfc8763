/*
 * Iterable collection guarded by one lock object: counts maps each item to a tally, and iteration
 * walks the items list, which starts empty.
 */
package com.ixvonix.lib;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CountedSet<E> implements Iterable<E> {
    public final Object lock = new Object();
    public final Map<E, Integer> counts = new HashMap<>();

    public Set<E> uniqueItems = Collections.emptySet();
    public List<E> items = Collections.emptyList();

    /**
     * Returns 0 when counts has no entry for the item, instead of unboxing a missing value.
     */
    public int count(E item) {
        synchronized (lock) {
            return counts.containsKey(item) ? counts.get(item) : 0;
        }
    }

    @Override
    public Iterator<E> iterator() {
        synchronized (lock) {
            return items.iterator();
        }
    }
}
