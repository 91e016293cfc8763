/*
 * EventLogger that drops every event and writes only a fixed note to CrashLogger.DEFAULT on each
 * call.
 */
package com.ixvonix.lib;

import android.os.Bundle;

public class NoFirebaseEventLogger implements EventLogger {

    @Override
    public void logEvent(String str, Bundle bundle) {
        CrashLogger.DEFAULT.log("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
