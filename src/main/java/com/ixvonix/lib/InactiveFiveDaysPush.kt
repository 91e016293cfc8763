/*
 * Configures the scheduler base class for a push aimed at users inactive for five days. It names
 * the zone and returns 9 and 5 from the hour and interval hooks. Eligibility depends on a remote
 * switch plus the time elapsed since last activity.
 */
package com.ixvonix.lib

import android.text.TextUtils
import java.util.concurrent.TimeUnit

class InactiveFiveDaysPush : DailyResetScheduler() {
    override fun getZoneId(): String {
        return "PushTypeInactive5Days"
    }

    override fun isEligible(lastActiveTime: Long): Boolean {
        if (AdRemoteConfig.instance == null) {
            AdRemoteConfig.instance = AdRemoteConfig()
        }
        val config = AdRemoteConfig.instance!!
        val defaultValue = config.defaultValues["local_push_inactive_5_days"] as String
        val remoteValue = config.getStringValue("local_push_inactive_5_days", defaultValue)
        // An empty remote value falls back to the default
        val enableTest =
            if (!TextUtils.isEmpty(remoteValue)) "on".equals(remoteValue, ignoreCase = true)
            else "on".equals(defaultValue, ignoreCase = true)
        // Example: a user last active exactly five days (432000000 ms) ago passes the >= test, and
        // one millisecond less fails. If the switch is off, the check fails regardless.
        return enableTest && (System.currentTimeMillis() - lastActiveTime >= TimeUnit.DAYS.toMillis(
            5
        ))
    }

    override fun getResetHour(): Int {
        return 9
    }

    override fun getIntervalDays(): Int {
        return 5
    }

    companion object {
        @JvmField
        val instance = InactiveFiveDaysPush()
    }
}
