/*
 * Maps a query Cursor to TRUE when it has at least one row and FALSE when it is empty; the cursor
 * is neither moved nor closed.
 */
package com.ixvonix.lib;

import android.database.Cursor;

public final class HasRowsMapper implements Database.RowMapper {
    public static final HasRowsMapper INSTANCE = new HasRowsMapper();

    @Override
    public final Object apply(final Object obj) {
        Cursor cursor = (Cursor) obj;
        StoreFormat format = Database.FORMAT;
        return Boolean.valueOf(cursor.getCount() > 0);
    }
}
