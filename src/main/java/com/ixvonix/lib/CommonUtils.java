package com.ixvonix.lib;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small helpers of the game screens: an analytics event with one string parameter, and a boolean
 * written to a preferences file.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Logs eventName with the single parameter key = value; logger names the analytics holder the
     * caller had at hand, and every holder ends in Analytics.
     */
    public static void logEventWithParam(String key, String value, Object logger, String eventName) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Strings.logEvent(key, value, logger, eventName);
    }

    /** Logs a button click: eventName with key = value (e.g. "button" = "sound"). */
    public static void logButtonEvent(String key, String value, Object tracker, String eventName) {
        logEventWithParam(key, value, tracker, eventName);
    }

    /**
     * Writes key = value into the preferences file prefsName (opened with mode) of the
     * activity's application context. description is the expression the file was opened with.
     */
    public static void putBooleanPreference(FragmentActivity activity, String prefsName, int mode, String description, String key, boolean value) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        activity.getApplicationContext().getSharedPreferences(prefsName, mode).edit().putBoolean(key, value).apply();
    }
}
