package com.ixvonix.lib;

import kotlin.jvm.internal.Intrinsics;

/**
 * One cell of the month grid: a weekday header (day = column), a blank, or a date with its
 * progress (0 to 100).
 */
public final class CalendarCell {
    public final CellType type;
    public final int day;
    public float progress;

    public CalendarCell(CellType type, int day, float progress) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.day = day;
        this.progress = progress;
    }
}
