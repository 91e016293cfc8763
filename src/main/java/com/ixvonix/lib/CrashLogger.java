/*
 * Writes messages to the Android log at info, debug or warning level under one tag per instance;
 * DEFAULT is the shared instance.
 */
package com.ixvonix.lib;

import android.util.Log;

/**
 * The crash reporter's own log, under the tag "FirebaseCrashlytics".
 */
public final class CrashLogger {
    public static final CrashLogger DEFAULT = new CrashLogger("FirebaseCrashlytics");

    private final String tag;

    public CrashLogger(String tag) {
        this.tag = tag;
    }

    public void log(String text) {
        Log.i(tag, text);
    }

    public void logDebug(String text) {
        Log.d(tag, text);
    }

    public void logWarning(String text) {
        Log.w(tag, text);
    }
}
