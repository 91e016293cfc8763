/*
 * Keeps report files in an "instrument" folder under the app's cache directory. save writes a
 * report's JSON text under a file name, read parses one back, and remove deletes one by name.
 * sendReports logs each report to Crashlytics and records it as a non-fatal, then deletes the
 * files named by the callback's reports. Every file step first resolves the folder, and it
 * silently does nothing when there is no app context or the folder can't be made.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The saved crash and ANR reports: files in the cache folder "instrument", sent to Crashlytics.
 */
public final class ReportStore {
    /**
     * These are the class-name prefixes that shouldReport looks for in a thread's stack.
     */
    private static final String[] GAME_PACKAGES = {"com.norsalix.", "com.ixvonix.", "com.grid.", "com.torvavel."};

    private ReportStore() {
    }

    public static File getReportDirectory() {
        Context context = AdShownPrefs.appContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "instrument");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /** A thread is reported when it is stuck in the game's own code. */
    public static boolean shouldReport(Thread thread) {
        // One frame from any of these packages is enough. A stack made only of other frames
        // returns false.
        for (StackTraceElement element : thread.getStackTrace()) {
            for (String pkg : GAME_PACKAGES) {
                if (element.getClassName().startsWith(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void save(String fileName, String content) {
        File dir = getReportDirectory();
        if (dir == null || fileName == null || content == null) {
            return;
        }
        // A file with the same name is overwritten, and write errors are swallowed.
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    static JSONObject read(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length and filled in a loop, because one read may
            // return fewer bytes. If the stream ends early, only the bytes read are parsed.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new JSONObject(new String(bytes, 0, off, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // A file that can't be read or parsed gives null, which ReportItem.Loader turns into a
            // report that fails isValid.
            return null;
        }
    }

    public static void remove(String key) {
        File dir = getReportDirectory();
        if (dir != null && key != null) {
            new File(dir, key).delete();
        }
    }

    /**
     * Sends the reports to Crashlytics (each recorded as a non-fatal with its JSON) and then drops
     * the saved files of all the reports the callback holds.
     */
    public static void sendReports(String graphName, JSONArray reports, ReportsSentCallback callback) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        for (int i = 0; i < reports.length(); i++) {
            String report = String.valueOf(reports.opt(i));
            crashlytics.log(graphName + ": " + report);
            crashlytics.recordException(new ReportedAnr(report));
        }
        // The deleted files are those of the callback's list, not of the array just sent, and
        // nothing checks whether recording succeeded.
        for (Object item : (List<?>) callback.reports) {
            remove(((ReportItem) item).key);
        }
    }

    /** The non-fatal a report is recorded as. */
    static final class ReportedAnr extends RuntimeException {
        ReportedAnr(String report) {
            super(report);
            // The stack is the main thread's at the moment the report is recorded.
            setStackTrace(Looper.getMainLooper().getThread().getStackTrace());
        }
    }
}
