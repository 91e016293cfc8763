/*
 * Handles the server reply to an upload of stored reports. It deletes each sent report from local
 * storage only when the response has no error and its JSON body has success set to true. The
 * handler runs inside a crash guard keyed on ReportManager: it is skipped once that class is
 * flagged as crashing, and any throwable is passed to the guard instead of propagating.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportsSentCallback implements GraphRequest.Callback {
    public final List reports;

    @Override
    public final void onCompleted(GraphResponse response) {
        List validReports = this.reports;
        if (!CrashShield.isObjectCrashing(ReportManager.class)) {
            try {
                Intrinsics.checkNotNullParameter(validReports, "$validReports");
                Intrinsics.checkNotNullParameter(response, "response");
                try {
                    if (response.getError() == null) {
                        JSONObject jSONObject = response.getJSONObject();
                        // A missing body leaves valueOf null, so the comparison with TRUE fails
                        // and nothing is removed. A missing success key throws JSONException,
                        // which is swallowed, so the reports stay stored.
                        Boolean valueOf = jSONObject == null ? null : Boolean.valueOf(jSONObject.getBoolean("success"));
                        if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
                            for (ReportItem item : (Iterable<ReportItem>) validReports) {
                                // Each report is deleted from the store by its own key.
                                ReportStore.remove(item.key);
                            }
                        }
                    }
                } catch (JSONException unused) {
                }
            } catch (Throwable th) {
                CrashShield.handleThrowable(th, ReportManager.class);
            }
        }
    }

    public ReportsSentCallback(List list) {
        this.reports = list;
    }
}
