package com.ixvonix.lib;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Helpers for sets: bulk removal through an iterator, and a chain of collections to read in turn.
 */
public final class Sets {
    private Sets() {
    }

    /**
     * Removes from set every element the iterator yields; true if the set changed.
     */
    public static boolean removeAllFrom(Set<?> set, Iterator<?> iterator) {
        return removeAllImpl(set, iterator);
    }

    /**
     * Removes the elements one by one through set.remove; true if any of them was there.
     */
    public static boolean removeAllImpl(Set<?> set, Iterator<?> iterator) {
        boolean changed = false;
        while (iterator.hasNext()) {
            changed |= set.remove(iterator.next());
        }
        return changed;
    }

    /**
     * Collections read one after another, in the order groups gives them; see {@link ConcatIterator}.
     */
    public static final class Concatenation {
        public final Collection<? extends Iterable<?>> groups;

        public Concatenation(Collection<? extends Iterable<?>> groups) {
            if (groups == null) {
                throw new NullPointerException("groups");
            }
            this.groups = groups;
        }
    }
}
