/*
 * Maps a Cursor to a TimeSpan. It moves to the next row, reads column 0 as a long, and pairs it
 * with the timestamp captured at construction.
 */
package com.ixvonix.lib;

import android.database.Cursor;

public final class CursorRowMapper implements Database.RowMapper {
    public final long timestamp;

    public CursorRowMapper(long j) {
        timestamp = j;
    }

    @Override
    public final Object apply(Object obj) {
        long j = timestamp;
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        long j2 = cursor.getLong(0);
        int i = TimeSpan.type;
        return new TimeSpan(j2, j);
    }
}
