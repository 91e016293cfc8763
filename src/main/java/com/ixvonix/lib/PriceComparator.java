package com.ixvonix.lib;

import java.util.Comparator;

public final class PriceComparator implements Comparator {
    public static final PriceComparator instance;

    static {
        instance = new PriceComparator();
    }

    /**
     * Orders by price ascending: a negative result puts the smaller price first.
     */
    @Override
    public final int compare(Object o, Object o1) {
        PricedEntries.Entry first = (PricedEntries.Entry) o;
        PricedEntries.Entry second = (PricedEntries.Entry) o1;
        return first.price - second.price;
    }
}
