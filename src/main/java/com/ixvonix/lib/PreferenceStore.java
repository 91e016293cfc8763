/*
 * Each call looks up the preferences again through AdShownPrefs, using the context in
 * ContextHolder, so nothing is cached. Writes use apply, so they return before reaching disk.
 */
package com.ixvonix.lib;

import android.content.SharedPreferences;

/**
 * Ints of the game's "misc_prefs" file.
 */
public final class PreferenceStore {
    public static final PreferenceStore INSTANCE = new PreferenceStore();

    private PreferenceStore() {
    }

    private SharedPreferences prefs() {
        return AdShownPrefs.getPrefs(ContextHolder.contextRef.get());
    }

    public final int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public final void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
