package com.ixvonix.lib;

import android.app.ActivityManager;
import android.content.Context;

/**
 * One ANR check: asks the activity manager for this app's not-responding state (AnrDetector).
 */
public final class AnrCheckTask implements Runnable {
    public static final AnrCheckTask INSTANCE = new AnrCheckTask();

    private AnrCheckTask() {
    }

    @Override
    public void run() {
        Context context = AdShownPrefs.appContext();
        if (context == null) {
            return;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            AnrDetector.detectAnr(manager);
        }
    }
}
