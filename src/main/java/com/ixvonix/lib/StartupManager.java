package com.ixvonix.lib;

/**
 * Start-up progress: the application reports that its onCreate set-up is done.
 */
public final class StartupManager {
    /** -1 until afterInit is called; then the stage it was called with. */
    private static volatile int initStage = -1;

    private StartupManager() {
    }

    public static void afterInit(int stage) {
        initStage = stage;
    }

    public static boolean isInitialized() {
        return initStage >= 0;
    }
}
