package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context set at start (FindDifferencesApplication.onCreate); the callers
 * try it after ContextHolder's weak reference. Null until set.
 */
public final class AppContextProvider {
    private static Context context;

    private AppContextProvider() {
    }

    public static void setContext(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }
}
