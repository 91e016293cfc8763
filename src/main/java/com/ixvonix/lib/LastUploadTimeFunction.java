/*
 * Reads the stored last metrics upload time from the global state table, taking a SQLiteDatabase
 * as its input.
 */
package com.ixvonix.lib;

import android.database.sqlite.SQLiteDatabase;

public final class LastUploadTimeFunction implements Database.RowMapper {
    public final long timestampMs;

    public LastUploadTimeFunction(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    @Override
    public final Object apply(Object o) {
        long timestampMs = this.timestampMs;
        // UploadTimeReader receives the cursor together with the captured timestampMs. The
        // argument array is empty because the SQL has no placeholders.
        return Database.withCursor(((SQLiteDatabase) o)
                .rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]),
                new UploadTimeReader(timestampMs));
    }
}
