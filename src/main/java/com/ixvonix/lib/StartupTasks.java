package com.ixvonix.lib;

import java.util.concurrent.TimeUnit;

/**
 * Start-up work run once by AppInitCoroutine: the ANR watch (AnrDetector, every half second)
 * starts, and the ANR reports saved by earlier runs are sent.
 */
public final class StartupTasks {
    private static boolean started;

    private StartupTasks() {
    }

    public static synchronized void run() {
        if (started) {
            return;
        }
        started = true;
        AnrDetector.scheduler.scheduleWithFixedDelay(AnrDetector.reportRunnable, 0L, 500L, TimeUnit.MILLISECONDS);
        AnrDetector.scheduler.execute(AnrReportSender::sendAnrReports);
    }
}
