/*
 * Turns calendar adapter events into actions on the daily screen. A selected date is forwarded to
 * the listener held in the shared CalendarSettings instance, and the next and previous month
 * events move the host fragment's ViewPager2 one page.
 */
package com.ixvonix.lib;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewpager2.widget.ViewPager2;

public final class CalendarNavigationListener implements CalendarAdapter.CalendarListener {
   public final DailyFragment host;
   
   public CalendarNavigationListener(final DailyFragment host) {
      super();
      this.host = host;
   }
   
   @Override
   public void onDateSelected(final Triple<Integer, Integer, Integer> dayKey) {
      Intrinsics.checkNotNullParameter(dayKey, "date");
      // No listener needs to be registered; when none is, selecting a date does nothing.
      final CalendarSettings.CalendarListener listener = CalendarSettings.instance.listener;
      if (listener != null) {
         listener.onDaySelected(dayKey);
      }
   }
   
   @Override
   public void onNextMonth() {
      // Reading calendarPager before the host has set it throws through Intrinsics, so these calls
      // are valid only after the fragment has created its pager.
      final ViewPager2 calendarPager = this.host.calendarPager;
      if (calendarPager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("calendarPager");
         throw null;
      }
      final ViewPager2 calendarPager2 = this.host.calendarPager;
      if (calendarPager2 != null) {
         // Moves one page forward with a smooth scroll; from page 5 it goes to page 6.
         calendarPager.setCurrentItem(calendarPager2.getCurrentItem() + 1, true);
      }
      else {
         Intrinsics.throwUninitializedPropertyAccessException("calendarPager");
         throw null;
      }
   }
   
   @Override
   public void onPreviousMonth() {
      final ViewPager2 calendarPager = this.host.calendarPager;
      if (calendarPager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("calendarPager");
         throw null;
      }
      final ViewPager2 calendarPager2 = this.host.calendarPager;
      if (calendarPager2 != null) {
         // Moves one page back with a smooth scroll; from page 5 it goes to page 4.
         calendarPager.setCurrentItem(calendarPager2.getCurrentItem() - 1, true);
      }
      else {
         Intrinsics.throwUninitializedPropertyAccessException("calendarPager");
         throw null;
      }
   }
}
