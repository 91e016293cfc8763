package com.ixvonix.lib;

/**
 * An ordering of a supertype used as is for one of its subtypes.
 */
public final class WidenedOrdering<S> extends ComparatorOrdering<S> {
    public final ComparatorOrdering<? super S> ordering;

    public WidenedOrdering(ComparatorOrdering<? super S> ordering) {
        this.ordering = ordering;
    }

    @Override
    public int compare(S left, S right) {
        return ordering.compare(left, right);
    }
}
