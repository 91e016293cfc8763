/*
 * Lets a plain Comparator stand wherever a ComparatorOrdering is expected, returning its results
 * unchanged.
 */
package com.ixvonix.lib;

import java.util.Comparator;

/**
 * An ordering that hands every comparison to a plain comparator.
 */
public final class ComparatorAdapter<T> extends ComparatorOrdering<T> {
    public final Comparator<T> comparator;

    public ComparatorAdapter(Comparator<T> comparator) {
        // A null comparator is refused here, so compare never meets one.
        if (comparator == null) {
            throw new NullPointerException("comparator");
        }
        this.comparator = comparator;
    }

    @Override
    public int compare(T left, T right) {
        return comparator.compare(left, right);
    }
}
