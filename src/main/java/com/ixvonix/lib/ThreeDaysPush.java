package com.ixvonix.lib;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

/**
 * The local push for users away three days or more, at 21 o'clock, while the remote switch
 * local_push_inactive_3_days is "on".
 */
public final class ThreeDaysPush extends DailyResetScheduler {
    public static final ThreeDaysPush instance = new ThreeDaysPush();

    /** The remote switch reads "on" (any case); an empty remote value falls back to the default. */
    private static boolean isSwitchOn() {
        AdRemoteConfig config = AdRemoteConfig.getInstance();
        String defaultValue = (String) config.getDefaults().get("local_push_inactive_3_days");
        String remoteValue = config.getStringValue("local_push_inactive_3_days", defaultValue == null ? "" : defaultValue);
        return !TextUtils.isEmpty(remoteValue) ? "on".equalsIgnoreCase(remoteValue) : "on".equalsIgnoreCase(defaultValue);
    }

    @Override
    public String getZoneId() {
        return "PushTypeInactive3Days";
    }

    @Override
    public boolean isEligible(long lastActiveTime) {
        return isSwitchOn()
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
