/*
 * A DelegatingIterator that adds nothing to the iterator it wraps.
 */
package com.ixvonix.lib;

import java.util.Iterator;

public final class IteratorWrapper extends DelegatingIterator {
    public IteratorWrapper(Iterator iterator) {
        super(iterator);
    }
}
