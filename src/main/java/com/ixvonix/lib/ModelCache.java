package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the on-device models by name: fetched or stored model entries are added, then enabled for
 * use.
 */
public final class ModelCache {
    public static final ModelCache INSTANCE = new ModelCache();

    private final Map<String, JSONObject> models = new HashMap<>();
    private boolean enabled;

    private ModelCache() {
    }

    /**
     * Asks the model service for the current models. No model service can be reached in this build
     * (the SDK it would go through sends nothing), so the fetch fails and null is returned, which
     * callers treat as a failed fetch.
     */
    public JSONObject fetchModels() {
        return null;
    }

    /**
     * Adds every entry of the given object whose value is an object, keyed by its name; an entry
     * of the same name is replaced.
     */
    public synchronized void addModels(JSONObject newModels) {
        Iterator<String> keys = newModels.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            JSONObject model = newModels.optJSONObject(name);
            if (model != null) {
                models.put(name, model);
            }
        }
    }

    /**
     * Makes the added models available for use.
     */
    public synchronized void enableModels() {
        enabled = true;
    }
}
