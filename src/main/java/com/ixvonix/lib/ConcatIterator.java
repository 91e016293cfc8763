package com.ixvonix.lib;

import java.util.Iterator;

public class ConcatIterator extends ConcatIteratorBase {
    public final Iterator iterator;
    public final Sets.Concatenation owner;

    public ConcatIterator(Sets.Concatenation outer) {
        owner = outer;
        // Takes one iterator from outer.groups at construction and uses it for its whole life.
        iterator = outer.groups.iterator();
    }
}
