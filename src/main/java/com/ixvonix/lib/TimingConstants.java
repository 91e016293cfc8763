package com.ixvonix.lib;

import java.util.Objects;

/**
 * Shared helpers of the timelines and stores: the default value, null-safe equality and the
 * searches over ascending time arrays.
 */
public final class TimingConstants {
    public static final int DEFAULT_VALUE = 0;

    private TimingConstants() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Index of the first element above value, or of the first equal one when inclusive. Past the
     * end it is array.length, unless stayInBounds keeps it at the last index.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (!inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid;
            }
        }
        return stayInBounds ? Math.min(low, array.length - 1) : low;
    }

    public static int binarySearch(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        return binarySearchCeil(array, value, inclusive, stayInBounds);
    }
}
