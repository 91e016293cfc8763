/*
 * Counts each logged event by name into the shared Analytics.eventReport and posts a copy of the
 * whole report on one background thread. The report object is the lock for every read and change,
 * so counting on the caller's thread never interleaves with serializing or clearing on the sender
 * thread. After a successful post, the report is cleared if it is unchanged since the copy was
 * taken; otherwise the copy's counts are subtracted, so events counted during the upload stay for
 * the next post.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.model.EventReport;
import com.norsalix.art.model.EventReportResult;
import com.norsalix.art.model.ReportEventItem;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The developers' event report: while an event-report address is set (prefEventReport, from the
 * developer tools' IpDialogClickListener), each analytics event is counted into
 * Analytics.eventReport (by kind: view, click, show, finish, share) and the report is posted there
 * as JSON; an EventReportResult with errorCode 0 empties the sent counts.
 */
public final class EventReportSender {
    private static final String TAG = "EventReportSender";
    /**
     * One daemon thread runs the posts in the order they were queued, so uploads never overlap and
     * the thread does not keep the process alive.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "event-report");
        thread.setDaemon(true);
        return thread;
    });

    private EventReportSender() {
    }

    /** The address events are reported to, or "" when none is set. */
    public static String getAddress(Context context) {
        // Returning "" for a null context makes onEvent treat it as having no address.
        if (context == null) {
            return "";
        }
        return AdShownPrefs.getString(context, "prefEventReport");
    }

    /** Called by Analytics for every event it logs. */
    public static void onEvent(Context context, String name, Bundle params) {
        // Either flag lets the event through; the address check below still decides.
        if (!Analytics.eventReportEnabled && !Analytics.hasPrefEventReport) {
            return;
        }
        final String address = getAddress(context);
        if (TextUtils.isEmpty(address)) {
            return;
        }
        final EventReport report = Analytics.eventReport;
        synchronized (report) {
            // The first event of a name creates its item in the map.
            ReportEventItem item = report.getEvents().get(name);
            if (item == null) {
                item = new ReportEventItem();
                report.getEvents().put(name, item);
            }
            // The kind is the first word matched, in this order, and Locale.ROOT keeps case
            // folding independent of the device language: "HintClick" counts as a click,
            // "ShowShare" as a show, and "LevelStart" as a view.
            String lower = name.toLowerCase(java.util.Locale.ROOT);
            if (lower.contains("click")) {
                item.setClick(item.getClick() + 1);
            } else if (lower.contains("show")) {
                item.setShow(item.getShow() + 1);
            } else if (lower.contains("finish")) {
                item.setFinish(item.getFinish() + 1);
            } else if (lower.contains("share")) {
                item.setShare(item.getShare() + 1);
            } else {
                item.setView(item.getView() + 1);
            }
        }
        // Every counted event queues one post of the whole report, so ten events in a row queue
        // ten posts, and each later post sends whatever is still counted.
        executor.execute(() -> send(address, report));
    }

    private static void send(String address, EventReport report) {
        HttpURLConnection connection = null;
        try {
            String body;
            EventReport sent;
            // Serializing and parsing back under the lock yields a separate copy of the counts
            // exactly as sent, which subtractSent needs later.
            synchronized (report) {
                body = LoganSquare.serialize(report);
                sent = LoganSquare.parse(body, EventReport.class);
            }
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // On a non-2xx status nothing is cleared, so the same counts go out again with the
            // next post.
            if (connection.getResponseCode() / 100 != 2) {
                return;
            }
            EventReportResult result;
            try (InputStream in = connection.getInputStream()) {
                result = LoganSquare.parse(in, EventReportResult.class);
            }
            if (result != null && result.getErrorCode() == 0) {
                synchronized (report) {
                    // Identical JSON means no event arrived during the upload, so the whole report
                    // can be emptied.
                    if (LoganSquare.serialize(report).equals(body)) {
                        report.clear();
                    } else {
                        subtractSent(report, sent);
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the counts are kept for the next post.
            Log.w(TAG, "event report to " + address + " failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Leaves only the counts added after the copy was taken; for example, 5 clicks sent while 7
     * are now counted leaves 2.
     */
    private static void subtractSent(EventReport report, EventReport sent) {
        if (sent == null || sent.getEvents() == null) {
            return;
        }
        for (Map.Entry<String, ReportEventItem> entry : sent.getEvents().entrySet()) {
            ReportEventItem item = report.getEvents().get(entry.getKey());
            ReportEventItem done = entry.getValue();
            // A name in the copy but no longer in the report has nothing to subtract from and is
            // skipped.
            if (item == null || done == null) {
                continue;
            }
            item.setView(item.getView() - done.getView());
            item.setClick(item.getClick() - done.getClick());
            item.setShow(item.getShow() - done.getShow());
            item.setFinish(item.getFinish() - done.getFinish());
            item.setShare(item.getShare() - done.getShare());
        }
    }
}
