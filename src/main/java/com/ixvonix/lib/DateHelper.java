package com.ixvonix.lib;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Date helpers for calendars that keep days as UTC midnights.
 */
public final class DateHelper {
    private DateHelper() {
    }

    /**
     * Returns a new UTC calendar set to midnight of today's local date, so today's year, month
     * and day read the same as on the device's clock.
     */
    public static Calendar todayCalendar() {
        Calendar local = Calendar.getInstance();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc;
    }
}
