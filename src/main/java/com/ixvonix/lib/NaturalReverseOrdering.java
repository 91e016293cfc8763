/*
 * A Guava Ordering that sorts Comparable values largest first; reverse() returns
 * NaturalOrdering.INSTANCE, and readResolve turns a deserialized copy back into the singleton.
 */
package com.ixvonix.lib;

import com.google.common.collect.Ordering;
import java.io.Serializable;
import java.util.Objects;

public final class NaturalReverseOrdering extends Ordering implements Serializable {
    public static final NaturalReverseOrdering INSTANCE = new NaturalReverseOrdering();
    private static final long serialVersionUID = 0;

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public Ordering reverse() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public int compare(Object left, Object right) {
        Comparable comparable = (Comparable) left;
        Comparable comparable2 = (Comparable) right;
        Objects.requireNonNull(comparable);
        // The same reference gives 0 without calling compareTo; otherwise the operands are
        // swapped, so compare(1, 2) is 2.compareTo(1), which is positive, and 2 sorts first. A
        // null left throws at requireNonNull.
        return comparable == comparable2 ? 0 : comparable2.compareTo(comparable);
    }

    public String toString() {
        return "Ordering.natural().reverse()";
    }
}
