// Stand-in for the Adjust SDK (no server here): the session, events and ad revenue the app reports are written to android.util.Log under "Adjust"; nothing is sent.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig config;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        if (adjustConfig == null) {
            Log.e(TAG, "AdjustConfig missing");
            return;
        }
        if (config != null) {
            Log.e(TAG, "Adjust already initialized");
            return;
        }
        config = adjustConfig;
        Log.i(TAG, "onCreate: app token " + adjustConfig.getAppToken() + ", environment " + adjustConfig.getEnvironment());
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent: " + event.getEventToken());
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i(TAG, "trackAdRevenue: source " + adRevenue.getSource() + ", revenue " + adRevenue.getRevenue() + " " + adRevenue.getCurrency());
    }
}
