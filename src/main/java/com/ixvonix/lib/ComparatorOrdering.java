package com.ixvonix.lib;

import java.util.Comparator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Base comparator with a factory for wrapping plain comparators and a helper for derived orderings.
 */
public abstract class ComparatorOrdering<T> implements Comparator<T> {
    /**
     * Unchecked cast is sound because a ComparatorOrdering<T> is already a Comparator<T>.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> ComparatorOrdering<T> from(Comparator<T> comparator) {
        // Returns an existing ordering as is, so repeated calls never stack adapters.
        return (comparator instanceof ComparatorOrdering)
                ? (ComparatorOrdering<T>) comparator
                : new ComparatorAdapter<T>(comparator);
    }

    /**
     * Reuses this ordering for a subtype S of T.
     */
    public <S extends T> ComparatorOrdering<S> widen() {
        return new WidenedOrdering<S>(this);
    }

    @Override
    public abstract int compare(@NullableDecl T left, @NullableDecl T right);
}
