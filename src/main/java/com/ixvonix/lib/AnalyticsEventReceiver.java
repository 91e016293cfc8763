package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Receives analytics events for Crashlytics breadcrumbs. The measurement listener
 * (AnalyticsEventListener) hands each registered event over as a message whose "events" entry
 * names the event.
 */
public interface AnalyticsEventReceiver {
    void onEvent(String eventName, Bundle params);

    default void onMessage(int id, Bundle extras) {
        onEvent(extras.getString("events"), new Bundle());
    }
}
