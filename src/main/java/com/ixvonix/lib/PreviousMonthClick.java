/*
 * Forwards a tap on the calendar page's left arrow to the listener's onPreviousMonth.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Left arrow of a calendar page.
 */
public final class PreviousMonthClick implements View.OnClickListener {
    /**
     * This may be null, and onClick checks it before every call, so a tap with no listener does
     * nothing.
     */
    public final CalendarAdapter.CalendarListener listener;

    public PreviousMonthClick(CalendarAdapter.CalendarListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onPreviousMonth();
        }
    }
}
