package com.ixvonix.lib;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Crash shield for background helpers (the ANR watch and report sending): work that throws is
 * handed here instead of crashing the app, and its class (or object) is marked, so later calls
 * check {@link #isObjectCrashing} and return early instead of failing again.
 */
public final class SafeExecutor {
    private static final String TAG = "SafeExecutor";

    /** Weak keys, so a marked object does not outlive its class loader. */
    private static final Set<Object> crashingObjects =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private SafeExecutor() {
    }

    /** Whether work of this object (usually its class) threw before and is now shut off. */
    public static boolean isObjectCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    /** Same as {@link #isObjectCrashing}. */
    public static boolean isShielded(Object o) {
        return isObjectCrashing(o);
    }

    /** Marks o as crashing and logs the throwable instead of letting it propagate. */
    public static void handleThrowable(Throwable throwable, Object o) {
        crashingObjects.add(o);
        Log.w(TAG, "Shielded a crash in " + o, throwable);
    }

    /** Same as {@link #handleThrowable}. */
    public static void handleException(Throwable throwable, Object o) {
        handleThrowable(throwable, o);
    }
}
