package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logs a mapped view's event (EventMapping) when the view is tapped; the event goes out on a
 * background thread (EventLogTask).
 */
public final class AppEventsTracker {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "app-events");
        thread.setDaemon(true);
        return thread;
    });

    private AppEventsTracker() {
    }

    public static void track(EventMapping mapping, View rootView, View hostView) {
        if (CrashGuard.isCrashing(AppEventsTracker.class)) {
            return;
        }
        try {
            Bundle params = new Bundle();
            params.putString("_is_fb_codeless", "1");
            executor.execute(new EventLogTask(mapping.getEventName(), params));
        } catch (Throwable e) {
            CrashGuard.handleThrowable(e, AppEventsTracker.class);
        }
    }
}
