package com.ixvonix.lib;

import android.content.SharedPreferences;

/**
 * Named preferences and a long write, for the places that write through a helper below API 26.
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    public static SharedPreferences getPrefs(String name) {
        return PrefsHelper.getPreferences(name);
    }

    public static void putLong(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
