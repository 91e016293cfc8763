package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Small helpers of the ad and finish screens.
 */
public final class Utils {
    private Utils() {
    }

    /** The context the billing repository last saw, or null once it is gone. */
    public static Context getContext() {
        return ActivityContextHolder.get();
    }

    /** Shows a milestone as the prefix followed by the number, e.g. "Lv 150". */
    public static void setLevelText(int level, String prefix, TextView textView) {
        textView.setText(prefix + level);
    }

    /** Logs an ad request event with one string parameter. */
    public static void logAdRequest(String key, String value, Analytics.AnalyticsLoggerHolder logger, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        logger.logEvent(eventName, bundle);
    }

    /** Logs an event with one string parameter. */
    public static void logEvent(String key, String value, Analytics.AnalyticsLoggerHolder logger, String eventName) {
        logAdRequest(key, value, logger, eventName);
    }
}
