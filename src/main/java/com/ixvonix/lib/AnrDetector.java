/*
 * Looks for this app's own entries among processes in the not-responding error state and reports
 * the main thread's current stack for each one. Each stack becomes a JSON array string of frames,
 * and a report is sent only if that string differs from the last one sent and
 * ReportStore.shouldReport allows it. lastStackTrace is the state shared between calls that
 * suppresses repeats, and any failure goes to SafeExecutor.handleException.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.app.ActivityManager;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;

public final class AnrDetector {
    public static final AnrDetector INSTANCE = null;

    /**
     * Read once when the class loads; error entries with any other uid are skipped.
     */
    public static final int UID = android.os.Process.myUid();

    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> { Thread thread = new Thread(runnable, "anr-detector"); thread.setDaemon(true); return thread; });

    /**
     * Updated only when a report is sent, so the same trace found on a later scan is not sent
     * again.
     */
    public static String lastStackTrace = "";

    public static final Runnable reportRunnable = AnrCheckTask.INSTANCE;

    /** Report the ANR if detected. */
    public static final void detectAnr(android.app.ActivityManager manager) {
        if (SafeExecutor.isShielded(AnrDetector.class)) return;
        try {
            List processes = manager.getProcessesInErrorState();
            if (processes == null) return;
            for (Object obj : processes) {
                ActivityManager.ProcessErrorStateInfo processInfo = (ActivityManager.ProcessErrorStateInfo) obj;
                // Crash entries and entries belonging to other apps are skipped.
                if (processInfo.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || processInfo.uid != UID) continue;

                Thread mainThread = Looper.getMainLooper().getThread();
                Intrinsics.checkNotNullExpressionValue(mainThread, "getMainLooper().thread");
                Intrinsics.checkNotNullParameter(mainThread, "thread");

                // This is the main thread's stack at scan time, not a trace stored with the error
                // entry.
                StackTraceElement[] stackTrace = mainThread.getStackTrace();
                JSONArray jsonStackTrace = new JSONArray();
                Intrinsics.checkNotNullExpressionValue(stackTrace, "stackTrace");

                for (StackTraceElement e : stackTrace) {
                    jsonStackTrace.put(e.toString());
                }

                String stackTraceString = jsonStackTrace.toString();
                // The duplicate check comes first, so ReportStore is not consulted for an
                // unchanged trace.
                if (!Intrinsics.areEqual(stackTraceString, lastStackTrace) && ReportStore.shouldReport(mainThread)) {
                    lastStackTrace = stackTraceString;
                    ReportItem report = new ReportItem(processInfo.shortMsg, stackTraceString, null);
                    report.send();
                }
            }
        } catch (Throwable th) {
            SafeExecutor.handleException(th, AnrDetector.class);
        }
    }
}
