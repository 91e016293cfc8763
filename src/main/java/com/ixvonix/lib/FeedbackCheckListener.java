/*
 * Enables the feedback screen's submit button only while at least one option is checked.
 */
package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import com.norsalix.art.activity.FeedbackActivity;

import java.util.HashSet;

public final class FeedbackCheckListener implements FeedbackAdapter.SelectionListener {

    public final FeedbackActivity activity;

    public FeedbackCheckListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(HashSet<FeedbackOption> checkedSet) {
        Intrinsics.checkNotNullParameter(checkedSet, "checkedSet");
        TextView submitButton = this.activity.submitButton;
        if (submitButton == null) {
            // The button is set after construction. A selection change before that throws
            // UninitializedPropertyAccessException naming "tvSubmit".
            Intrinsics.throwUninitializedPropertyAccessException("tvSubmit");
            throw null;
        }

        // An empty set disables the button.
        submitButton.setEnabled(!checkedSet.isEmpty());
    }
}
