package com.ixvonix.lib;

/**
 * Array sizing and search helpers for the sparse array containers.
 */
public final class ContainerHelpers {
    private ContainerHelpers() {
    }

    /**
     * A capacity of at least need ints whose array, with an allowance of 12 bytes for the array
     * header, fills a power-of-two block of memory. For example 10 gives 13 (13 * 4 + 12 = 64).
     */
    public static int idealIntArraySize(int need) {
        long bytes = need * 4L;
        for (int shift = 4; shift < 32; shift++) {
            long block = (1L << shift) - 12;
            if (bytes <= block) {
                return (int) (block / 4);
            }
        }
        // Too large for any block: exactly need.
        return need;
    }

    /**
     * Searches the first size elements of an ascending array for value. Returns its index, or, when
     * it is missing, the complement (~) of the index where it would be inserted.
     */
    public static int binarySearch(int[] array, int size, int value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }
}
