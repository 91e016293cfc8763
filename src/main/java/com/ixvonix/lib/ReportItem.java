package com.ixvonix.lib;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ANR report: its reason and the main thread's call stack, when it happened (seconds) and the
 * file it is saved under (key). send() saves it for the next report upload (AnrReportSender).
 */
public final class ReportItem {
    public static final Loader Loader = new Loader();

    public final String cause;
    public final String stackTrace;
    public final long timestamp;
    public final String key;

    /** A new report when file is null, else the report saved in that file. */
    public ReportItem(String cause, String stackTrace, File file) {
        this.cause = cause;
        this.stackTrace = stackTrace;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.key = file != null ? file.getName() : "anr_log_" + timestamp + ".json";
    }

    private ReportItem(String cause, String stackTrace, long timestamp, String key) {
        this.cause = cause;
        this.stackTrace = stackTrace;
        this.timestamp = timestamp;
        this.key = key;
    }

    public boolean isValid() {
        return cause != null && stackTrace != null && timestamp > 0;
    }

    public void send() {
        if (isValid()) {
            ReportStore.save(key, toString());
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", "ANRReport");
            json.put("timestamp", timestamp);
            json.put("reason", cause);
            json.put("callstack", stackTrace);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** Reads saved reports back. */
    public static final class Loader {
        public ReportItem load(File file) {
            JSONObject json = ReportStore.read(file);
            if (json == null) {
                return new ReportItem(null, null, 0L, file.getName());
            }
            return new ReportItem(json.optString("reason", null), json.optString("callstack", null),
                    json.optLong("timestamp", 0L), file.getName());
        }
    }
}
