package com.ixvonix.lib;

/**
 * The global ad switch: while off, MainActivity loads no interstitial. AdStatusManager sets it.
 */
public final class AdSwitch {
    public static volatile boolean enabled = true;

    private AdSwitch() {
    }
}
