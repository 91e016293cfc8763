package com.ixvonix.lib;

/**
 * The local push for every user, at 12 o'clock, at most once a day after the last launch, while
 * the remote switch local_push_all_user is "on".
 */
public final class AllUsersPush extends DailyResetScheduler {
    public static final AllUsersPush instance = new AllUsersPush();

    @Override
    public String getZoneId() {
        return "PushTypeAllUser";
    }

    @Override
    public boolean isEligible(long lastActiveTime) {
        return isRemoteSwitchOn("local_push_all_user");
    }

    @Override
    public int getResetHour() {
        return 12;
    }

    @Override
    public int getIntervalDays() {
        return 1;
    }
}
