/*
 * When the FeatureManager callback reports success, builds a ReportEntry from the stored url and
 * saves its text through ReportStore under the entry's own file name; otherwise, or on any
 * exception, nothing is saved.
 */
package com.ixvonix.lib;

public final class ConfigCallback implements com.facebook.internal.FeatureManager.Callback {
    public final String url;

    @Override
    public final void onCompleted(boolean b) {
        String s = this.url;
        if (b) {
            try {
                ReportEntry report = new ReportEntry(s);
                if (report.details != null && report.time != null) {
                    ReportStore.save(report.fileName, report.toString());
                }
            } catch (Exception ignore) {
                // Failures are ignored.
            }
        }
    }

    public ConfigCallback(String str) {
        super();
        this.url = str;
    }
}
