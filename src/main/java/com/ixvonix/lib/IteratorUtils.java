package com.ixvonix.lib;

import java.util.Collections;
import java.util.Iterator;

/**
 * Shared iterator constants.
 */
public final class IteratorUtils {
    /** An iterator with no elements: hasNext is always false. */
    public static final Iterator<Object> EMPTY = Collections.emptyIterator();

    private IteratorUtils() {
    }
}
