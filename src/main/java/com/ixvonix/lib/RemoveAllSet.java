/*
 * Base set whose removeAll picks how to traverse. When the argument is a Set larger than this set,
 * it scans this set and asks the argument about each element; otherwise a helper removes the
 * argument's elements one by one. Counted collections are first reduced to their distinct element
 * set.
 */
package com.ixvonix.lib;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class RemoveAllSet<E> extends AbstractSet<E> {

    @Override
    public boolean removeAll(Collection<?> c) {
        Objects.requireNonNull(c);
        if (c instanceof CountedCollection) {
            // Duplicates in a counted collection would otherwise make the argument look larger
            // than its distinct contents.
            c = ((CountedCollection) c).elementSet();
        }
        boolean changed;
        // Example: removing a 100-element set from a 10-element set costs 10 lookups in the
        // argument instead of 100 removals.
        if (c instanceof Set && c.size() > size()) {
            Iterator<E> iterator = iterator();
            changed = false;
            while (iterator.hasNext()) {
                if (c.contains(iterator.next())) {
                    iterator.remove();
                    changed = true;
                }
            }
        } else {
            changed = Sets.removeAllFrom(this, c.iterator());
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        // Null is rejected here, as in removeAll, before the inherited retainAll runs.
        Objects.requireNonNull(c);
        return super.retainAll(c);
    }
}
