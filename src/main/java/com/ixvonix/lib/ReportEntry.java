/*
 * Builds an error report stamped with the current time in seconds. Its JSON form holds that
 * timestamp and the message.
 */
package com.ixvonix.lib;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error report: its message (details), when it happened (seconds) and its file name.
 */
public final class ReportEntry {
    public final String details;
    public final Long time;
    public final String fileName;

    public ReportEntry(String details) {
        this.details = details;
        this.time = System.currentTimeMillis() / 1000;
        // The file name and the timestamp use the same value, so time 1700 gives
        // error_log_1700.json.
        this.fileName = "error_log_" + time + ".json";
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", time);
            json.put("error_message", details);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
