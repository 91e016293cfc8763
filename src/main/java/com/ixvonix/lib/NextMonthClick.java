/*
 * Passes a tap on the calendar's next-month arrow to the listener, and ignores it when no listener
 * is set.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * Right arrow of a calendar page.
 */
public final class NextMonthClick implements View.OnClickListener {
    public final CalendarAdapter.CalendarListener listener;

    public NextMonthClick(CalendarAdapter.CalendarListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onNextMonth();
        }
    }
}
