package com.ixvonix.lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Shields the app from a failing feature: once a class has thrown through handleThrowable, it is
 * marked as crashing in SafeExecutor's marks (its work is skipped from then on) and the error goes
 * to Crashlytics.
 */
public final class CrashGuard {
    private CrashGuard() {
    }

    public static boolean isCrashing(Class<?> owner) {
        return SafeExecutor.isObjectCrashing(owner);
    }

    public static void handleThrowable(Throwable e, Class<?> owner) {
        SafeExecutor.handleThrowable(e, owner);
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
