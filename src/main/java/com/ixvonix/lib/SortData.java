package com.ixvonix.lib;

import java.util.ArrayList;

/**
 * Samples kept for sorting, with the index of the selected one, their count and their total.
 */
public final class SortData {
    /** The samples. */
    public final ArrayList<Long> entries = new ArrayList<>();
    /** The index of the selected entry, or -1 when none is. */
    public int lastIndex = -1;
    /** How many samples have been added. */
    public int count;
    /** The sum of the samples' weights. */
    public int total;
}
