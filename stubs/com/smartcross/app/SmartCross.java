// Stand-in for the SmartCross library (not to be had): init keeps the application context, and the config holds the ids and activities the app sets, which IdlePushMsgManager uses for its notifications.
package com.smartcross.app;

import android.content.Context;

public final class SmartCross {
    private static volatile Context appContext;
    private static final Config config = new Config();

    private SmartCross() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public static Config getConfigInstance() {
        return config;
    }

    /** The context given to init; null before it. */
    public static Context getContext() {
        return appContext;
    }

    public static final class Config {
        public String surpriseAppId;
        /** Small notification icon; 0 means the app's own icon. */
        public int smallDrawableId;
        /** Large notification icon; 0 means none. */
        public int largeDrawableId;
        /** Opened by a notification whose item names no activity. */
        public Class<?> splashActivity;
        public Class<?> mainActivity;

        Config() {
        }
    }
}
