package com.ixvonix.lib;

/**
 * Whether the MAX interstitials show toasts of their loads and shows; AdConfig.showAdId sets it.
 */
public final class AdLogConfig {
    public static volatile boolean enabled;

    private AdLogConfig() {
    }
}
