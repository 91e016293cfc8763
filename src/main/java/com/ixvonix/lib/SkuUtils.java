package com.ixvonix.lib;

/**
 * The store's product ids and how each is used up.
 */
public final class SkuUtils {
    public static final String SKU_12_HINTS = "1.99usd_12hints";
    public static final String SKU_50_HINTS = "5.99usd_50hints";
    public static final String SKU_UNLIMITED_HINTS = "9.99usd_unlimitedhints";
    public static final String SKU_12_TIMERS = "1.99usd_12timers";
    public static final String SKU_50_TIMERS = "5.99usd_50timers";
    public static final String SKU_UNLIMITED_TIMERS = "9.99usd_unlimitedtimers";
    public static final String SKU_REMOVE_ADS = "6.99_remove_ads";

    /** Every in-app product the store sells. */
    public static final String[] IN_APP_SKUS = {
            SKU_12_HINTS, SKU_50_HINTS, SKU_UNLIMITED_HINTS,
            SKU_12_TIMERS, SKU_50_TIMERS, SKU_UNLIMITED_TIMERS,
            SKU_REMOVE_ADS
    };

    private SkuUtils() {
    }

    /** The product id without surrounding blanks; null becomes "". */
    public static String normalize(String sku) {
        return sku == null ? "" : sku.trim();
    }

    /** Hints granted by a consumable hint pack, 0 for any other product. */
    public static int hintCount(String sku) {
        if (SKU_12_HINTS.equals(sku)) {
            return 12;
        }
        return SKU_50_HINTS.equals(sku) ? 50 : 0;
    }

    /** Timers granted by a consumable timer pack, 0 for any other product. */
    public static int timerCount(String sku) {
        if (SKU_12_TIMERS.equals(sku)) {
            return 12;
        }
        return SKU_50_TIMERS.equals(sku) ? 50 : 0;
    }

    /** Packs are used up once granted; the unlimited items and remove ads are kept. */
    public static boolean isConsumable(String sku) {
        return hintCount(sku) > 0 || timerCount(sku) > 0;
    }
}
