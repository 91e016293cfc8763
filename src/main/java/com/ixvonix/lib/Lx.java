package com.ixvonix.lib;

import android.util.Log;

/**
 * Traces the home screen's milestones (views created, guides shown) to the log.
 */
public final class Lx {
    public static final String TAG = "Lx";

    private Lx() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
