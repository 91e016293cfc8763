// Stand-in for Firebase Remote Config (no server here): getters answer the defaults the app set (the static value otherwise); fetch and activate complete successfully with no remote values.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;

    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private boolean fetchedNotActivated;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Accepted; there is no server whose fetches the settings would shape. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Replaces the defaults; each value is kept as its string form, null values are dropped. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (this) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                Object value = entry.getValue();
                if (value == null) {
                    continue;
                }
                defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : value.toString());
            }
        }
        return Tasks.forResult(null);
    }

    /** Completes at once: there is no server, so the fetched set is empty. */
    public Task<Void> fetch() {
        synchronized (this) {
            fetchedNotActivated = true;
        }
        Log.i(TAG, "Fetch completed with no remote values (no server).");
        return Tasks.forResult(null);
    }

    /** True when a fetch happened since the last activation; there is nothing to activate. */
    public Task<Boolean> activate() {
        boolean activatedNew;
        synchronized (this) {
            activatedNew = fetchedNotActivated;
            fetchedNotActivated = false;
        }
        return Tasks.forResult(activatedNew);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        int source = defaults.containsKey(key) ? VALUE_SOURCE_DEFAULT : VALUE_SOURCE_STATIC;
        return () -> source;
    }

    public synchronized String getString(String key) {
        return defaults.getOrDefault(key, "");
    }

    /** The default parsed as a long; 0 when there is none or it is not one. */
    public synchronized long getLong(String key) {
        String raw = defaults.get(key);
        if (raw != null) {
            try {
                return Long.parseLong(raw);
            } catch (NumberFormatException ignored) {
                // a value of the wrong type answers the static value
            }
        }
        return 0L;
    }

    /** True when the default reads as true (1, true, t, yes, y, on); false otherwise. */
    public synchronized boolean getBoolean(String key) {
        String raw = defaults.get(key);
        return raw != null && TRUE_REGEX.matcher(raw).matches();
    }
}
