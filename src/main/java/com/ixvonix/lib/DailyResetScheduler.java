package com.ixvonix.lib;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DailyResetScheduler {
    /** The remote switch reads "on" (any case); an empty remote value falls back to the default. */
    protected static boolean isRemoteSwitchOn(String key) {
        AdRemoteConfig config = AdRemoteConfig.getInstance();
        String defaultValue = (String) config.getDefaults().get(key);
        String remoteValue = config.getStringValue(key, defaultValue == null ? "" : defaultValue);
        return !TextUtils.isEmpty(remoteValue) ? "on".equalsIgnoreCase(remoteValue) : "on".equalsIgnoreCase(defaultValue);
    }

    /**
     * Returns Long.MAX_VALUE when not eligible. Otherwise it counts from the current time, not the
     * reference time, to the first reset-hour boundary at least the interval after referenceTime.
     */
    public final long nextPushTime(final long referenceTime) {
        if (!isEligible(referenceTime)) {
            return Long.MAX_VALUE;
        }
        Calendar calendar = Calendar.getInstance();
        // 11 is HOUR_OF_DAY and 5 is DAY_OF_MONTH. With a reset hour of 4 at 10:00, the target
        // becomes tomorrow at 04:00:00.000.
        if (calendar.get(11) >= getResetHour()) {
            calendar.add(5, 1);
        }
        calendar.set(11, getResetHour());
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        // Advance day by day until at least the interval has passed since the reference time.
        while (calendar.getTimeInMillis() - referenceTime < TimeUnit.DAYS.toMillis(getIntervalDays())) {
            // Steps by a fixed 24 hours in milliseconds rather than by a calendar day.
            calendar.setTimeInMillis(TimeUnit.DAYS.toMillis(1L) + calendar.getTimeInMillis());
        }
        return calendar.getTimeInMillis();
    }

    /** Whether this push may go out now, given the last launch time. */
    public boolean shouldShow(final long lastLaunchTime) {
        return isEligible(lastLaunchTime);
    }

    public String getZoneId() {
        throw null;
    }

    public boolean isEligible(final long time) {
        throw null;
    }

    public int getResetHour() {
        throw null;
    }

    public int getIntervalDays() {
        throw null;
    }
}
