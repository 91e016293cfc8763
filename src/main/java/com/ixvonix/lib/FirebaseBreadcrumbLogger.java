/*
 * Turns analytics events into breadcrumb strings: each event becomes a JSON object with its name
 * and its parameters, is prefixed with "$A$:" and is handed to the registered BreadcrumbHandler.
 * Events that arrive before registerBreadcrumbHandler is called are dropped, and a serialization
 * failure is logged as a warning instead of propagating.
 */
package com.ixvonix.lib;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseBreadcrumbLogger implements AnalyticsEventReceiver, BreadcrumbSource {
    public BreadcrumbHandler breadcrumbSink;

    /**
     * Each bundle value is put as is, so JSONObject throws JSONException for a NaN or infinite
     * number, which onEvent catches.
     */
    public static String eventToJson(final String eventName, final Bundle bundle) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONObject parametersObject = new JSONObject();
        for (final String key : bundle.keySet()) {
            parametersObject.put(key, bundle.get(key));
        }
        jsonObject.put("name", eventName);
        jsonObject.put("parameters", parametersObject);
        return jsonObject.toString();
    }

    @Override
    public void registerBreadcrumbHandler(final BreadcrumbHandler breadcrumbSink) {
        this.breadcrumbSink = breadcrumbSink;
        CrashLogger.DEFAULT.logDebug("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    @Override
    public void onEvent(final String eventName, final Bundle bundle) {
        final BreadcrumbHandler breadcrumbSink = this.breadcrumbSink;
        if (breadcrumbSink != null) {
            try {
                breadcrumbSink.handleBreadcrumb("$A$:" + eventToJson(eventName, bundle));
            }
            catch (JSONException ex) {
                CrashLogger.DEFAULT.logWarning("Unable to serialize Firebase Analytics event to breadcrumb.");
            }
        }
    }
}
