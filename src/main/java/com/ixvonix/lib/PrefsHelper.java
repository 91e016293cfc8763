/*
 * Every accessor ends in getPreferences, which opens the named file in private mode on the
 * application context from AdShownPrefs; open, forName, getDefault and get only forward to other
 * methods. getValue picks the typed getter by the requested class, and putValue picks the editor
 * put by the value's runtime type. Every write goes through apply.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Typed reads and writes on named SharedPreferences files; getInstance()/getDefault() is
 * "misc_prefs".
 */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static SharedPreferences getPreferences(String name) {
        return AdShownPrefs.appContext().getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences open(String name) {
        return getPreferences(name);
    }

    public static SharedPreferences forName(String name) {
        return getPreferences(name);
    }

    public static SharedPreferences getInstance() {
        return getPreferences(AdShownPrefs.PREFS_NAME);
    }

    public static SharedPreferences getDefault() {
        return getInstance();
    }

    /** The stored value of the given type, or defaultValue when the key is absent. */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(SharedPreferences prefs, String key, T defaultValue, Class<T> type) {
        // An absent key returns defaultValue as it is. If the stored value has a different type
        // from the requested one, the typed getter throws ClassCastException.
        if (!prefs.contains(key)) {
            return defaultValue;
        }
        Object value;
        if (type == String.class) {
            value = prefs.getString(key, (String) defaultValue);
        } else if (type == Long.class) {
            value = prefs.getLong(key, (Long) defaultValue);
        } else if (type == Integer.class) {
            value = prefs.getInt(key, (Integer) defaultValue);
        } else if (type == Boolean.class) {
            value = prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (type == Float.class) {
            value = prefs.getFloat(key, (Float) defaultValue);
        } else {
            // Any other class, such as Set, gets the raw stored object, cast unchecked to T.
            value = prefs.getAll().get(key);
        }
        return (T) value;
    }

    public static <T> T get(SharedPreferences prefs, String key, T defaultValue, Class<T> type) {
        return getValue(prefs, key, defaultValue, type);
    }

    @SuppressWarnings("unchecked")
    public static void putValue(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // The boxed type decides the store, so Integer 5 is stored with putInt and Long 5L with
        // putLong. Each is read back only when getValue asks for the same type.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value == null) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putStringSet(SharedPreferences prefs, String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    /**
     * putString and putBoolean take a file name and open that file themselves, unlike the methods
     * above, which take an open SharedPreferences.
     */
    public static void putString(String prefsName, String key, String value) {
        getPreferences(prefsName).edit().putString(key, value).apply();
    }

    public static void putBoolean(String prefsName, String key, boolean value) {
        getPreferences(prefsName).edit().putBoolean(key, value).apply();
    }
}
