package com.ixvonix.lib;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only iterator base of {@link ConcatIterator}: walks the groups that the ConcatIterator's
 * source iterator hands out, each group to its end before the next one.
 */
public class ConcatIteratorBase implements Iterator<Object> {
    /** Iterator over the group being read; starts empty so the first call takes the first group. */
    private Iterator<?> current = Collections.emptyIterator();

    @Override
    public boolean hasNext() {
        Iterator<?> groups = ((ConcatIterator) this).iterator;
        // Empty groups are skipped, so hasNext is false only once every group is used up.
        while (!current.hasNext() && groups.hasNext()) {
            current = ((Iterable<?>) groups.next()).iterator();
        }
        return current.hasNext();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return current.next();
    }
}
