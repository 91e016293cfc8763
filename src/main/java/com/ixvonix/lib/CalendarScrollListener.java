/*
 * Keeps a calendar's current month and a month button's label in step with a scrolling list of
 * months. On each scroll callback it picks a visible position from the horizontal scroll
 * direction, asks the adapter for that month, stores it on the calendar and relabels the button.
 * When scrolling stops, it announces the button text for accessibility.
 */
package com.ixvonix.lib;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class CalendarScrollListener extends RecyclerView.OnScrollListener {
    public final CalendarView2 calendar;
    public final CalendarAdapter adapter;
    public final MaterialButton monthButton;

    public CalendarScrollListener(CalendarView2 calendarView2, CalendarAdapter calendarAdapter, MaterialButton materialButton) {
        this.calendar = calendarView2;
        this.adapter = calendarAdapter;
        this.monthButton = materialButton;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the month is spoken once scrolling settles
        // rather than on every frame.
        if (i == 0) {
            recyclerView.announceForAccessibility(this.monthButton.getText());
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int firstVisibleItemPosition;
        // A negative dx, which is scrolling back, uses the first visible item, and scrolling
        // forward uses the last, so the label follows the month coming into view.
        if (dx < 0) {
            firstVisibleItemPosition = this.calendar.getLayoutManager().findFirstVisibleItemPosition();
        } else {
            firstVisibleItemPosition = this.calendar.getLayoutManager().findLastVisibleItemPosition();
        }
        this.calendar.currentMonth = this.adapter.getMonth(firstVisibleItemPosition);
        // The label is the constraint start month plus the position, so position 3 shows the name
        // of the month three after the start.
        this.monthButton.setText(this.adapter.constraints.start.plusMonths(firstVisibleItemPosition).getDisplayName(this.adapter.context));
    }
}
