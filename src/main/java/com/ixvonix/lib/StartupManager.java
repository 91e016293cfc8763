package com.ixvonix.lib;

/**
 * Start-up progress: the application reports that its onCreate set-up is done. Nothing in the game
 * waits on it.
 */
public final class StartupManager {
    private StartupManager() {
    }

    public static void afterInit(int stage) {
    }
}
