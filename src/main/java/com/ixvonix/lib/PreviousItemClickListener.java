/*
 * Click handler that pages a calendar back by one: it takes the item just before the first visible
 * position and makes it the current page.
 */
package com.ixvonix.lib;

import android.view.View;

public class PreviousItemClickListener implements View.OnClickListener {
    public final CalendarAdapter adapter;
    public final CalendarView2 presenter;

    public PreviousItemClickListener(CalendarView2 presenter, CalendarAdapter adapter) {
        this.presenter = presenter;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // At position 0 this gives -1, and with no visible item (-1) it gives -2; both fail the
        // check and the click does nothing.
        int firstVisibleItem = this.presenter.getLayoutManager().findFirstVisibleItemPosition() - 1;
        if (firstVisibleItem >= 0) {
            this.presenter.setCurrentPage(this.adapter.getItemAt(firstVisibleItem));
        }
    }
}
