package com.ixvonix.lib;

/**
 * Process-wide configuration flag read by the no-op suppliers.
 */
public final class AppConfig {
    public static int flag;

    private AppConfig() {
    }
}
