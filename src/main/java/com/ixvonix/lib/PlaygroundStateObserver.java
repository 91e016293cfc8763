package com.ixvonix.lib;

import androidx.lifecycle.Observer;

/**
 * Watches the countdown from the time's-up dialog: once time is back on the clock (a continue
 * took effect), the dialog closes.
 */
public final class PlaygroundStateObserver implements Observer<Long> {
    public final TimesUpDialog dialog;

    public PlaygroundStateObserver(TimesUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Long remaining) {
        if (remaining != null && remaining.longValue() > 0 && this.dialog.isAdded()) {
            this.dialog.dismissAllowingStateLoss();
        }
    }
}
