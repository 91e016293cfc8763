/*
 * Reports a Throwable passed as an Object: prints its stack trace, then records it to Firebase
 * Crashlytics, printing any exception from that call instead of rethrowing it.
 */
package com.ixvonix.lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.function.Consumer;

public final class CrashReporter implements Consumer<Object> {
    public static final CrashReporter instance;

    static {
        instance = new CrashReporter();
    }

    @Override
    public final void accept(Object o) {
        Throwable th = (Throwable) o;
        th.toString();
        th.printStackTrace();
        try {
            FirebaseCrashlytics.getInstance().recordException(th);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
