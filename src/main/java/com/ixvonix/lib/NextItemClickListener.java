/*
 * Moves the calendar selection to the item after the position the host's layout manager reports
 * from j1.
 */
package com.ixvonix.lib;

import android.view.View;

/**
 * 下一个点击器
 */
public class NextItemClickListener implements View.OnClickListener {
  public final CalendarView2 host;
  public final CalendarAdapter source;

  public NextItemClickListener(CalendarView2 host, CalendarAdapter source) {
    this.host = host;
    this.source = source;
  }

  @Override
  public void onClick(View v) {
    int position = host.getLayoutManager().j1();
    position ++;
    // On the last item the index reaches the item count, so the tap does nothing.
    if (position < host.recyclerView.getAdapter().getItemCount()) {
      host.selectDate(source.getItem(position));
    }
  }
}
