/*
 * Sorts ReportItem objects, passed in as Object, by timestamp in descending order.
 */
package com.ixvonix.lib;

import java.util.Comparator;

/**
 * Orders reports newest first.
 */
public final class ReportComparator implements Comparator<Object> {
    public static final ReportComparator INSTANCE = new ReportComparator();

    private ReportComparator() {
    }

    @Override
    public int compare(Object a, Object b) {
        // Comparing b to a reverses the order, so a timestamp of 200 sorts before one of 100.
        return Long.compare(((ReportItem) b).timestamp, ((ReportItem) a).timestamp);
    }
}
