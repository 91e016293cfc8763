package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norsalix.art.model.EventReport;

import kotlin.jvm.internal.Intrinsics;

/**
 * The game's analytics: every event goes to Firebase Analytics. The holder (Companion, INSTANCE,
 * logger, holder, loggerHolder, HOLDER, instance are one object) logs through the same path.
 * eventReport holds the header of the developers' event report (package, country, version, uid).
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    public static Context appContext;
    public static final EventReport eventReport = new EventReport();
    public static boolean hasPrefEventReport;
    public static boolean eventReportEnabled;

    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;
    public static final Companion instance = Companion;
    public static final Companion logger = Companion;
    public static final Companion holder = Companion;
    public static final Companion loggerHolder = Companion;
    public static final Companion HOLDER = Companion;

    private Analytics() {
    }

    private static Context getContext() {
        Context context = appContext;
        return context != null ? context : AdShownPrefs.appContext();
    }

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    public static void logEvent(String name, Bundle params) {
        Intrinsics.checkNotNullParameter(name, "name");
        Context context = getContext();
        if (context == null) {
            Log.w(TAG, "no context for event " + name);
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
        EventReportSender.onEvent(context, name, params);
    }

    /** Kotlin default-argument form: bit 1 of mask means params was left out. */
    public static void logEvent$default(AnalyticsLoggerHolder holder, String name, Bundle params, int mask) {
        if ((mask & 2) != 0) {
            params = null;
        }
        logEvent(name, params);
    }

    public static void reportEvent(String name) {
        logEvent(name, null);
    }

    public static void reportEvent(String name, Bundle params) {
        logEvent(name, params);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** The app went to the background: the events gathered for the report so far are done with. */
    public static void logApplicationHide(boolean release) {
        if (release) {
            release(true);
        }
        Log.d(TAG, "application hidden");
    }

    /** Empties the event report's pending events (its header stays). */
    public static void release(boolean clearEvents) {
        if (clearEvents) {
            eventReport.clear();
        }
    }

    public static class AnalyticsLoggerHolder {
        public void logEvent(String name, Bundle params) {
            Analytics.logEvent(name, params);
        }

        public void logEvent(String name) {
            Analytics.logEvent(name, null);
        }

        public void log(String name, Bundle params) {
            Analytics.logEvent(name, params);
        }

        /** Kotlin default-argument form: bit 1 of mask means params was left out. */
        public static void logEventDefault(AnalyticsLoggerHolder holder, String name, Bundle params, int mask) {
            Analytics.logEvent$default(holder, name, params, mask);
        }

        public static void logEvent$default(AnalyticsLoggerHolder holder, String name, Bundle params, int mask) {
            Analytics.logEvent$default(holder, name, params, mask);
        }

        public static void logEvent(AnalyticsLoggerHolder holder, String name, Bundle params, int mask) {
            Analytics.logEvent$default(holder, name, params, mask);
        }

        public static void log(AnalyticsLoggerHolder holder, String name, Bundle params, int mask) {
            Analytics.logEvent$default(holder, name, params, mask);
        }
    }

    public static final class Companion extends AnalyticsLoggerHolder {
        private Companion() {
        }
    }
}
