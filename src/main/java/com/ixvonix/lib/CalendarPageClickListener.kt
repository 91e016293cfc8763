/*
 * Handles a click in DailyFragment by finding the CalendarView on the pager's current page and
 * passing the first and second parts of its yearMonth, plus its selectedDay, to onDayPicked.
 */
package com.ixvonix.lib

import com.free.finddifference.spot.differences.game.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torvavel.challenges.view.CalendarView

class CalendarPageClickListener(private val host: DailyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        var calendarView: CalendarView? = null
        // The cast throws if the pager's first child is not a RecyclerView.
        val recyclerView = host.calendarPager.getChildAt(0) as RecyclerView
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            // Looks up the page whose adapter position equals the pager's currentItem.
            val page = layoutManager.findViewByPosition(host.calendarPager.currentItem)
            if (page != null) {
                calendarView = page.findViewById<CalendarView>(R.id.calendar_view)
            }
        }

        // If the layout manager or the page was missing, calendarView is still null here and this
        // cast throws.
        val pageCalendar = calendarView as CalendarView
        val yearMonth = pageCalendar.yearMonth
        val selectedDay = pageCalendar.selectedDay
        host.onDayPicked(yearMonth.first, yearMonth.second, selectedDay)
    }
}
