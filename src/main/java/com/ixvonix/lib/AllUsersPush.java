package com.ixvonix.lib;

import android.text.TextUtils;

/**
 * The local push for every user, at 12 o'clock, at most once a day after the last launch, while
 * the remote switch local_push_all_user is "on".
 */
public final class AllUsersPush extends DailyResetScheduler {
    public static final AllUsersPush instance = new AllUsersPush();

    /** The remote switch reads "on" (any case); an empty remote value falls back to the default. */
    private static boolean isSwitchOn() {
        AdRemoteConfig config = AdRemoteConfig.getInstance();
        String defaultValue = (String) config.getDefaults().get("local_push_all_user");
        String remoteValue = config.getStringValue("local_push_all_user", defaultValue == null ? "" : defaultValue);
        return !TextUtils.isEmpty(remoteValue) ? "on".equalsIgnoreCase(remoteValue) : "on".equalsIgnoreCase(defaultValue);
    }

    @Override
    public String getZoneId() {
        return "PushTypeAllUser";
    }

    @Override
    public boolean isEligible(long lastActiveTime) {
        return isSwitchOn();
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
