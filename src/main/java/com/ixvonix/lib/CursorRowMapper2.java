/*
 * Turns each row of an events cursor into a Spot wrapped in a StoredEvent and appends it to the
 * supplied list, taking the payload either inline from the row or from the event_payloads table.
 * The method returns null, so the filled list is the real output.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import java.util.List;
import java.util.Objects;

public final class CursorRowMapper2 implements Database.RowMapper {
  public final Database database;
  public final List results;
  public final EventSource eventSource;

  public CursorRowMapper2(Database database, List list, EventSource eventSource) {
    this.database = database;
    this.results = list;
    this.eventSource = eventSource;
  }

  @Override
  public final Object apply(Object object) {
    Database database = this.database;
    List list = this.results;
    EventSource eventSource = this.eventSource;
    Cursor cursor = (Cursor)object;
    Objects.requireNonNull(database);
    while (cursor.moveToNext()) {
      long l = cursor.getLong(0);
      // A nonzero column 7 means the payload bytes sit inline in column 5; otherwise they are read
      // through BlobReader from event_payloads rows matching this event's id from column 0, in
      // sequence_num order.
      boolean bl = cursor.getInt(7) != 0;
      Spot.Builder builder = Spot.builder();
      builder.setName(cursor.getString(1));
      builder.setTime(cursor.getLong(2));
      builder.setUptime(cursor.getLong(3));
      if (bl) {
        // A null encoding name in column 4 falls back to Database.DEFAULT_ENCODING in both
        // branches.
        String string = cursor.getString(4);
        builder.setPayload(new Payload(string == null ? Database.DEFAULT_ENCODING : new PayloadEncoding(string), cursor.getBlob(5)));
      } else {
        String string = cursor.getString(4);
        builder.setPayload(new Payload(string == null ? Database.DEFAULT_ENCODING : new PayloadEncoding(string),
            (byte[]) Database.readCursor(database.getDb()
                .query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(l)},
                    null, null, "sequence_num"), BlobReader.INSTANCE)));
      }
      if (!cursor.isNull(6)) {
        Integer integer = cursor.getInt(6);
        ((SpotImpl.Builder)builder).code = integer;
      }
      Spot spot = builder.build();
      list.add(new StoredEvent(l, eventSource, spot));
    }
    return null;
  }
}
