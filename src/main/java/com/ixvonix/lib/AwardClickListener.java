/*
 * Handles a tap on one trophy by passing the year and month its view holder holds, as a pair, to
 * the listener registered on CalendarSettings.
 */
package com.ixvonix.lib;

import android.view.View;

import kotlin.Pair;

/**
 * A month's trophy: opens the calendar on that month through the calendar listener.
 */
public final class AwardClickListener implements View.OnClickListener {
    public final AwardAdapter.AwardViewHolder holder;

    public AwardClickListener(AwardAdapter.AwardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CalendarSettings.CalendarListener listener = CalendarSettings.instance.listener;
        // -1 marks a holder with no month bound; such taps do nothing, as do taps while no
        // listener is set.
        if (listener != null && this.holder.year != -1 && this.holder.month != -1) {
            listener.onMonthClicked(new Pair<>(Integer.valueOf(this.holder.year), Integer.valueOf(this.holder.month)));
        }
    }
}
