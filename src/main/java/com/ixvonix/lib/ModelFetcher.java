/*
 * Loads Facebook SDK model definitions and then adds and enables them in ModelCache. It reuses a
 * copy cached in SharedPreferences when possible and fetches fresh models otherwise. The stored
 * JSON is reused only when model requests are enabled, the JSON is non-empty and its timestamp is
 * recent enough. Otherwise fetchModels runs, and its result is written back with the current time.
 * Exceptions end the run without propagating, and other throwables go to
 * CrashShield.handleThrowable.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;

import org.json.JSONObject;

public final class ModelFetcher implements Runnable {
    public static final ModelFetcher INSTANCE = new ModelFetcher();

    @Override
    public final void run() {
        ModelCache instance = ModelCache.INSTANCE;
        if (CrashShield.isObjectCrashing(ModelCache.class)) {
            return;
        }
        try {
            FacebookSdk sdk = FacebookSdk.INSTANCE;
            Context applicationContext = FacebookSdk.getApplicationContext();
            SharedPreferences preferences = applicationContext.getSharedPreferences("com.facebook.internal.MODEL_STORE", 0);
            String stored = preferences.getString("models", null);
            JSONObject models;
            // A missing or empty stored string gives an empty object, and length 0 forces a fetch
            // below.
            if (stored != null && stored.length() != 0) {
                models = new JSONObject(stored);
            } else {
                models = new JSONObject();
            }
            // A missing timestamp reads as 0, which the check below treats as stale.
            long timestamp = preferences.getLong("model_request_timestamp", 0L);
            boolean upToDate = false;
            if (FeatureManager.isEnabled(FeatureManager.Feature.ModelRequest) && models.length() != 0) {
                ModelCache cache = ModelCache.INSTANCE;
                if (!CrashShield.isObjectCrashing(cache) && timestamp != 0L) {
                    try {
                        // Stored models are reused for three days
                        if (System.currentTimeMillis() - timestamp < 259200000L) {
                            upToDate = true;
                        }
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, cache);
                    }
                }
            }
            if (!upToDate) {
                models = ModelCache.INSTANCE.fetchModels();
                if (models == null) {
                    // A null fetch leaves the preferences untouched and enables nothing.
                    return;
                }
                preferences.edit().putString("models", models.toString())
                        .putLong("model_request_timestamp", System.currentTimeMillis()).apply();
            }
            ModelCache cache = ModelCache.INSTANCE;
            cache.addModels(models);
            cache.enableModels();
        } catch (Exception e) {
        } catch (Throwable e) {
            CrashShield.handleThrowable(e, ModelCache.class);
        }
    }
}
