package com.ixvonix.lib;

import java.util.Iterator;

public class ConcatIterator extends ConcatIteratorBase {
    public final Iterator iterator;
    public final Sets.a owner;

    public ConcatIterator(Sets.a outer) {
        owner = outer;
        // Takes one iterator from outer.val$a at construction and uses it for its whole life.
        iterator = outer.val$a.iterator();
    }
}
