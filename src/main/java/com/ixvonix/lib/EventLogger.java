package com.ixvonix.lib;

import android.os.Bundle;

/**
 * Logs a Crashlytics analytics event.
 */
public interface EventLogger {
    void logEvent(String name, Bundle params);
}
