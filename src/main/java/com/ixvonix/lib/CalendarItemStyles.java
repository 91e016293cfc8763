package com.ixvonix.lib;

/**
 * The looks of the year cells in a calendar: a plain year, the current year and a year that
 * holds a selected day.
 */
public class CalendarItemStyles {
    public final ItemStyle year;
    public final ItemStyle todayYear;
    public final ItemStyle selectedYear;

    public CalendarItemStyles(ItemStyle year, ItemStyle todayYear, ItemStyle selectedYear) {
        this.year = year;
        this.todayYear = todayYear;
        this.selectedYear = selectedYear;
    }
}
