/*
 * Restart button handler for the times-up dialog. It notifies the dialog's listener if one is set,
 * dismisses the dialog, and logs TimeUpWindow_onClick tagged restart along with the level key.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

public final class TimeUpRestartListener
implements View.OnClickListener {
    public final TimesUpDialog timeUpDialog;

    public TimeUpRestartListener(TimesUpDialog timesUpDialog) {
        this.timeUpDialog = timesUpDialog;
    }

    @Override
    public final void onClick(View view) {
        TimesUpDialog timeUpDialog = this.timeUpDialog;
        TimesUpDialog companion = TimesUpDialog.companion;
        TimesUpDialog.Listener listener = timeUpDialog.listener;
        if (listener != null) {
            listener.onRestart();
        }
        // dismissAllowingStateLoss does not throw when the fragment's state has already been
        // saved.
        timeUpDialog.dismissAllowingStateLoss();
        EventTracker.Companion tracker = EventTracker.Companion;
        Bundle bundle = Analytics.bundleOf("button", "restart");
        bundle.putString("level_key", timeUpDialog.getLevelKey());
        tracker.logEvent("TimeUpWindow_onClick", bundle);
    }
}
