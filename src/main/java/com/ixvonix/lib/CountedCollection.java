package com.ixvonix.lib;

import java.util.Collection;
import java.util.Set;

/**
 * A collection that may hold an element several times (a multiset).
 */
public interface CountedCollection<E> extends Collection<E> {
    /** The distinct elements, each once. */
    Set<E> elementSet();
}
