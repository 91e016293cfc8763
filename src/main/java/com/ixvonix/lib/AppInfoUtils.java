package com.ixvonix.lib;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide helpers: dp sizes, the "misc_prefs" values, the locale country, job scheduling,
 * touch feedback on buttons, query strings and the error hook.
 */
public final class AppInfoUtils {
    /** Receives errors handed to reportError once set; until then they are printed. */
    public static CrashReporter crashReporter;

    private AppInfoUtils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int roundToPx(float px) {
        return Math.round(px);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static String getLocaleCountry() {
        return Locale.getDefault().getCountry();
    }

    public static int getInt(String key, int defaultValue) {
        return AdShownPrefs.INSTANCE.getInt(key, defaultValue);
    }

    public static void putLong(String key, Long value) {
        AdShownPrefs.putLong(key, value);
    }

    /** The string resource named by key, or null when the app has none under that name. */
    public static String getString(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static String getMetaDataString(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Splits "a=1&b=2" into its decoded keys and values, in order. */
    public static Map<String, String> parseQuery(String query) {
        Map<String, String> values = new LinkedHashMap<>();
        if (query == null) {
            return values;
        }
        for (String part : query.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            values.put(Uri.decode(key), Uri.decode(value));
        }
        return values;
    }

    /**
     * Schedules the job service once between minLatency and overrideDeadline from now (a job
     * pending under the same id is replaced). With manualPeriodic the job's extras carry
     * "jsm_manual_periodic": the job then schedules its next run itself and finishes asking for a
     * reschedule (LocalPushRunnable), which is how a periodic check is kept from API 24 on.
     */
    public static void scheduleJob(Context context, Class<?> service, int jobId, long minLatency, long overrideDeadline,
                                   boolean manualPeriodic, boolean persisted, PersistableBundle extras) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        PersistableBundle jobExtras = extras == null ? new PersistableBundle() : new PersistableBundle(extras);
        jobExtras.putBoolean("jsm_manual_periodic", manualPeriodic);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, new ComponentName(context, service))
                .setMinimumLatency(minLatency)
                .setOverrideDeadline(overrideDeadline)
                .setPersisted(persisted)
                .setExtras(jobExtras);
        scheduler.schedule(builder.build());
    }

    /** Press feedback for the game's buttons: shrinks a little while pressed. */
    public static void dispatchTouch(Object target, View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80L).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(80L).start();
                break;
            default:
                break;
        }
    }

    /** The entrance views get the same press feedback as the buttons. */
    public static void recordTouch(Object target, View view, MotionEvent event) {
        dispatchTouch(target, view, event);
    }

    /** Errors a running task cannot recover from are rethrown rather than reported. */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    public static void reportError(Throwable t) {
        if (crashReporter != null) {
            crashReporter.accept(t);
        } else {
            t.printStackTrace();
        }
    }
}
