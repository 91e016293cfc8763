package com.ixvonix.lib;

/**
 * Groups the priced entries that are sorted by price.
 */
public final class oz0 {
    private oz0() {
    }

    /**
     * An entry with its price in field a.
     */
    public static final class b {
        public final int a;

        public b(int a) {
            this.a = a;
        }
    }
}
