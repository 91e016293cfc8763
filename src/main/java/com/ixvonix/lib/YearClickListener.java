package com.ixvonix.lib;

import android.view.View;

/**
 * Click listener of one year cell: tells the adapter's calendar that this year was picked.
 */
public class YearClickListener implements View.OnClickListener {
    public final YearAdapter adapter;
    public final int year;

    public YearClickListener(YearAdapter adapter, int year) {
        this.adapter = adapter;
        this.year = year;
    }

    @Override
    public void onClick(View view) {
        this.adapter.materialCalendar.onYearSelected(this.year);
    }
}
