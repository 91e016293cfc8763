package com.ixvonix.lib;

/**
 * The developer settings the hidden tools change: the event-report address (prefEventReport in
 * "misc_prefs", set by IpDialogClickListener).
 */
public final class DebugSettings {
    public static final DebugSettings INSTANCE = new DebugSettings();

    private DebugSettings() {
    }
}
