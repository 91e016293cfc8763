package com.ixvonix.lib;

/**
 * Keeps the global ad status: MainActivity turns ads off once they are removed (purchase) and on
 * otherwise; the ad layer reads it as AdConfig.enabled.
 */
public final class AdStatusManager {
    private AdStatusManager() {
    }

    public static void setAdEnabled(boolean enabled) {
        AdSwitch.enabled = enabled;
        AdConfig.enabled = enabled;
    }

    public static boolean isAdEnabled() {
        return AdSwitch.enabled;
    }
}
