package com.ixvonix.lib;

import android.database.Cursor;

/**
 * Helpers for reading the event database: the row mapper type, the payload format used when a
 * stored event names none, and withCursor, which maps a cursor and then closes it.
 */
public final class Database {
    /** The payload format a stored event has when it names none. */
    public static final StoreFormat FORMAT = new StoreFormat("proto");

    private Database() {
    }

    /**
     * Hands the cursor to the mapper and returns what the mapper returns. The cursor is closed
     * afterwards, also when the mapper throws.
     */
    public static Object withCursor(Cursor cursor, RowMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Turns one input (a cursor, a database or an error, as each mapper says) into a result.
     */
    public interface RowMapper {
        Object apply(Object input);
    }
}
