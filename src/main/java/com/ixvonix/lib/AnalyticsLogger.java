package com.ixvonix.lib;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shorthands for analytics events with one string parameter; everything ends in Analytics.
 */
public final class AnalyticsLogger {
    public static final Analytics.Companion AnalyticsLoggerHolder = Analytics.Companion;

    private AnalyticsLogger() {
    }

    /** A bundle holding the one string value under key. */
    public static Bundle createBundle(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static void logEvent(String eventName, Bundle params) {
        Analytics.logEvent(eventName, params);
    }

    /** Logs eventName through holder with the bundle {key: value}. */
    public static void logEvent(String key, String value, Analytics.AnalyticsLoggerHolder holder, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Bundle bundle = createBundle(key, value);
        if (holder != null) {
            holder.logEvent(eventName, bundle);
        } else {
            Analytics.logEvent(eventName, bundle);
        }
    }

    public static void logEventWithParam(String key, String value, Analytics.AnalyticsLoggerHolder holder, String eventName) {
        logEvent(key, value, holder, eventName);
    }

    public static void logSingleParam(String key, String value, Analytics.AnalyticsLoggerHolder holder, String eventName) {
        logEvent(key, value, holder, eventName);
    }
}
