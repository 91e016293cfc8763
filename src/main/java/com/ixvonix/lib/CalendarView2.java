package com.ixvonix.lib;

import com.google.android.material.datepicker.DateSelector;

/**
 * A date picker's calendar: the years it may show, how its cells look and the selection it
 * edits. Subclasses decide what picking a year does.
 *
 * @param <S> the kind of selection, such as one day or a range of days
 */
public abstract class CalendarView2<S> {
    public final CalendarRange calendarConstraints;
    public final CalendarItemStyles calendarStyle;
    public final DateSelector<S> dateSelector;

    protected CalendarView2(CalendarRange calendarConstraints, CalendarItemStyles calendarStyle, DateSelector<S> dateSelector) {
        this.calendarConstraints = calendarConstraints;
        this.calendarStyle = calendarStyle;
        this.dateSelector = dateSelector;
    }

    /** Called when the user picks a year; moves the calendar to that year. */
    public abstract void onYearSelected(int year);
}
