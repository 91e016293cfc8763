/*
 * Logs one named event with its parameter bundle through a fresh Facebook AppEventsLogger built on
 * the SDK's application context.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

public final class EventLogTask implements Runnable {
    public final String eventName;
    public final Bundle parameters;

    @Override
    public final void run() {
        String eventName = this.eventName;
        Bundle parameters = this.parameters;
        // Skips logging entirely while CrashGuard marks AppEventsTracker as crashing.
        if (!CrashGuard.isCrashing(AppEventsTracker.class)) {
            try {
                Intrinsics.checkNotNullParameter(eventName, "$eventName");
                Intrinsics.checkNotNullParameter(parameters, "$parameters");
                FacebookSdk sdk = FacebookSdk.INSTANCE;
                Context applicationContext = FacebookSdk.getApplicationContext();
                Intrinsics.checkNotNullParameter(applicationContext, "context");
                com.facebook.appevents.AppEventsLogger.newLogger(applicationContext).logEvent(eventName, parameters);
            } catch (Throwable e) {
                // Any failure, including a null name or bundle rejected by the checks above, is
                // handed to CrashGuard under AppEventsTracker rather than thrown from run().
                CrashGuard.handleThrowable(e, AppEventsTracker.class);
            }
        }
    }

    public EventLogTask(String str, Bundle bundle) {
        this.eventName = str;
        this.parameters = bundle;
    }
}
