package com.ixvonix.lib;

/**
 * The report-sending feature, as CrashShield knows it (its class marks the feature as crashing).
 */
public final class ReportManager {
    private ReportManager() {
    }
}
