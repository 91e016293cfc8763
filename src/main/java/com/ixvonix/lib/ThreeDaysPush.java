package com.ixvonix.lib;

import java.util.concurrent.TimeUnit;

/**
 * The local push for users away three days or more, at 21 o'clock, while the remote switch
 * local_push_inactive_3_days is "on".
 */
public final class ThreeDaysPush extends DailyResetScheduler {
    public static final ThreeDaysPush instance = new ThreeDaysPush();

    @Override
    public String getZoneId() {
        return "PushTypeInactive3Days";
    }

    @Override
    public boolean isEligible(long lastActiveTime) {
        return isRemoteSwitchOn("local_push_inactive_3_days")
                && System.currentTimeMillis() - lastActiveTime >= TimeUnit.DAYS.toMillis(3);
    }

    @Override
    public int getResetHour() {
        return 21;
    }

    @Override
    public int getIntervalDays() {
        return 3;
    }
}
