package com.ixvonix.lib;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Runs after a page is bound and laid out: applies the current daily progress to it, which also
 * selects its day and plays a pending collect animation now that the cells have their size.
 */
public final class CalendarLayoutRunnable implements Runnable {
    public final CalendarAdapter.CalendarViewHolder holder;

    public CalendarLayoutRunnable(CalendarAdapter.CalendarViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        List<Pair<String, Float>> list = CalendarSettings.instance.firstSeries.getValue();
        this.holder.bindDateProgress(list != null ? list : CollectionsKt.emptyList());
    }
}
