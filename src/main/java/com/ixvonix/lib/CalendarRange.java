package com.ixvonix.lib;

/**
 * The years a calendar may show, from a first year to a last year, both included.
 */
public class CalendarRange {
    public final Bound start;
    /** How many years the range holds: 1 when the first and last year are the same. */
    public final int yearSpan;

    public CalendarRange(int firstYear, int lastYear) {
        Preconditions2.checkArgument(lastYear >= firstYear);
        this.start = new Bound(firstYear);
        this.yearSpan = lastYear - firstYear + 1;
    }

    /**
     * One end of the range.
     */
    public static final class Bound {
        public final int year;

        public Bound(int year) {
            this.year = year;
        }
    }
}
