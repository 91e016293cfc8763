package com.ixvonix.lib;

import android.database.Cursor;

/**
 * Reads the last upload time from column 0 of the cursor's next row and returns the
 * {@link TimeSpan} from it up to the time given here.
 */
public final class UploadTimeReader implements Database.RowMapper {
    public final long endMs;

    public UploadTimeReader(long endMs) {
        this.endMs = endMs;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        cursor.moveToNext();
        return new TimeSpan(cursor.getLong(0), endMs);
    }
}
