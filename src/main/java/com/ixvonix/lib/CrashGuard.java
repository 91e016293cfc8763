package com.ixvonix.lib;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Shields the app from a failing feature: once a class has thrown through handleThrowable, it is
 * marked as crashing (its work is skipped from then on) and the error goes to Crashlytics.
 */
public final class CrashGuard {
    private static final Set<Class<?>> crashing = Collections.synchronizedSet(new HashSet<Class<?>>());

    private CrashGuard() {
    }

    public static boolean isCrashing(Class<?> owner) {
        return crashing.contains(owner);
    }

    public static void handleThrowable(Throwable e, Class<?> owner) {
        crashing.add(owner);
        FirebaseCrashlytics.getInstance().recordException(e);
    }
}
