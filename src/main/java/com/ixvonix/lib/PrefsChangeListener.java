package com.ixvonix.lib;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.norsalix.art.activity.MainActivity;

/**
 * Watches "misc_prefs" for MainActivity (registered in onCreate, unregistered in onDestroy). When
 * a deep link stores a new one-time task-list key (prefDisposableDefaultTaskListKey, see
 * DeeplinkListener), the gallery tab opens with that key as its target.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MainActivity activity;

    public PrefsChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (!"prefDisposableDefaultTaskListKey".equals(key) || activity.isFinishing()) {
            return;
        }
        String listKey = prefs.getString(key, "");
        if (TextUtils.isEmpty(listKey)) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("targetValue", listKey);
        activity.activateTab(0, args, false);
    }
}
