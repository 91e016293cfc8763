package com.ixvonix.lib;

/**
 * The crash shield under the name the report code uses; the marks are the ones
 * {@link SafeExecutor} keeps.
 */
public final class CrashShield {
    private CrashShield() {
    }

    public static boolean isObjectCrashing(Object o) {
        return SafeExecutor.isObjectCrashing(o);
    }

    public static void handleThrowable(Throwable throwable, Object o) {
        SafeExecutor.handleThrowable(throwable, o);
    }
}
