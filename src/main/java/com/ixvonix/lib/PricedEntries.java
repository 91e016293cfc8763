package com.ixvonix.lib;

/**
 * Groups the priced entries that are sorted by price.
 */
public final class PricedEntries {
    private PricedEntries() {
    }

    /**
     * An entry with its price.
     */
    public static final class Entry {
        public final int price;

        public Entry(int price) {
            this.price = price;
        }
    }
}
