package com.ixvonix.lib;

import androidx.lifecycle.Observer;

import kotlin.Pair;

import java.util.List;

/**
 * Hands every new daily progress list to the calendar page it belongs to.
 */
public final class ProgressObserver implements Observer<List<Pair<String, Float>>> {
    public final CalendarAdapter.CalendarViewHolder holder;

    public ProgressObserver(CalendarAdapter.CalendarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onChanged(List<Pair<String, Float>> list) {
        if (list != null) {
            this.holder.bindDateProgress(list);
        }
    }
}
