package com.ixvonix.lib;

import java.util.Comparator;

public final class PriceComparator implements Comparator {
    public static final PriceComparator instance;

    static {
        instance = new PriceComparator();
    }

    /**
     * Orders by field a ascending: a negative result puts the smaller a first.
     */
    @Override
    public final int compare(Object o, Object o1) {
        oz0.b first = (oz0.b) o;
        oz0.b second = (oz0.b) o1;
        return first.a - second.a;
    }
}
