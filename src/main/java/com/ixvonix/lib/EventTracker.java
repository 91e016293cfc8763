package com.ixvonix.lib;

import android.os.Bundle;

/**
 * The analytics events of the in-game dialogs; every event goes to Analytics.
 */
public final class EventTracker {
    public static final Companion Companion = new Companion();

    private EventTracker() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final void logEvent(String eventName, Bundle params) {
            Analytics.logEvent(eventName, params);
        }
    }
}
