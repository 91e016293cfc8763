package com.ixvonix.lib;

import java.util.Collection;

/**
 * A collection that cannot be changed once built.
 */
public interface ImmutableCollection<E> extends Collection<E> {
    /** An iterator over the elements whose remove always throws. */
    ReadOnlyIterator<E> readOnlyIterator();
}
