package com.ixvonix.lib;

/**
 * Kind of a calendar grid cell. CalendarView draws ordinal 0 as a weekday header and ordinal 1 as
 * a date; other kinds draw nothing.
 */
public enum CellType {
    TYPE_WEEK_NAME,
    TYPE_DATE,
    TYPE_EMPTY
}
