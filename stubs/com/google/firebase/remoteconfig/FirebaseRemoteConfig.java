// Stand-in for Firebase Remote Config (no server here): getters answer the defaults the app set (the static value otherwise); fetch and activate complete successfully with no remote values.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
    public static final int LAST_FETCH_STATUS_FAILURE = 1;
    public static final int LAST_FETCH_STATUS_THROTTLED = 2;

    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    /** Activated remote values: always empty here, there being no server. */
    private final Map<String, String> activated = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long fetchTimeMillis = -1L;
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private boolean fetchedNotActivated;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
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

    public Task<Void> fetch() {
        long interval;
        synchronized (this) {
            interval = settings.getMinimumFetchIntervalInSeconds();
        }
        return fetch(interval);
    }

    /** Completes at once: there is no server, so the fetched set is empty. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        synchronized (this) {
            fetchTimeMillis = System.currentTimeMillis();
            lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
            fetchedNotActivated = true;
        }
        Log.i(TAG, "Fetch completed with no remote values (no server).");
        return Tasks.forResult(null);
    }

    /** True when a fetch happened since the last activation; the activated set stays empty. */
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
        if (activated.containsKey(key)) {
            return new Value(activated.get(key), VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new Value(defaults.get(key), VALUE_SOURCE_DEFAULT);
        }
        return new Value(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    public synchronized String getString(String key) {
        return getValue(key).asString();
    }

    public synchronized long getLong(String key) {
        for (Map<String, String> source : sources()) {
            String raw = source.get(key);
            if (raw != null) {
                try {
                    return Long.parseLong(raw);
                } catch (NumberFormatException ignored) {
                    // falls to the next source, as a value of the wrong type does
                }
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public synchronized double getDouble(String key) {
        for (Map<String, String> source : sources()) {
            String raw = source.get(key);
            if (raw != null) {
                try {
                    return Double.parseDouble(raw);
                } catch (NumberFormatException ignored) {
                    // falls to the next source
                }
            }
        }
        return DEFAULT_VALUE_FOR_DOUBLE;
    }

    public synchronized boolean getBoolean(String key) {
        for (Map<String, String> source : sources()) {
            String raw = source.get(key);
            if (raw != null) {
                if (TRUE_REGEX.matcher(raw).matches()) {
                    return true;
                }
                if (FALSE_REGEX.matcher(raw).matches()) {
                    return false;
                }
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Set<String> keys = new HashSet<>(defaults.keySet());
        keys.addAll(activated.keySet());
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : keys) {
            all.put(key, getValue(key));
        }
        return Collections.unmodifiableMap(all);
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        final long fetchTime = fetchTimeMillis;
        final int status = lastFetchStatus;
        final FirebaseRemoteConfigSettings currentSettings = settings;
        return new FirebaseRemoteConfigInfo() {
            @Override
            public long getFetchTimeMillis() {
                return fetchTime;
            }

            @Override
            public int getLastFetchStatus() {
                return status;
            }

            @Override
            public FirebaseRemoteConfigSettings getConfigSettings() {
                return currentSettings;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private Map<String, String>[] sources() {
        return new Map[]{activated, defaults};
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public long asLong() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_LONG;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
            }
        }

        @Override
        public double asDouble() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_DOUBLE;
            }
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
            }
        }

        @Override
        public String asString() {
            return source == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_STRING : value;
        }

        @Override
        public boolean asBoolean() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_BOOLEAN;
            }
            String trimmed = value.trim();
            if (TRUE_REGEX.matcher(trimmed).matches()) {
                return true;
            }
            if (FALSE_REGEX.matcher(trimmed).matches()) {
                return false;
            }
            throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
