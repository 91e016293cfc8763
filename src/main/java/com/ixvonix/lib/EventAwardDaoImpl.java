/*
 * Room data access for award records in event_award_info. insert writes one record through the
 * insertion adapter inside a write transaction. getAllAwards reads every row once, newest
 * award_time first. observeAwards returns LiveData that re-runs the same query whenever the table
 * is invalidated. Both readers map each row to a new EventAwardInfo and keep SQL NULL text as null
 * fields. insert and getAllAwards block the calling thread and refuse to run inside a suspending
 * transaction.
 */
package com.ixvonix.lib;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import com.grid.event.database.entity.EventAwardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EventAwardDaoImpl implements EventAwardDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<EventAwardInfo> insertionAdapter;

    public EventAwardDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        // Binds the entity to placeholders 1 to 4 in the same column order as the INSERT below.
        // Null strings become SQL NULL, and awardTime is always bound as a long.
        this.insertionAdapter = new EntityInsertionAdapter<EventAwardInfo>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, EventAwardInfo eventAwardInfo) {
                EventAwardInfo entity = eventAwardInfo;
                String str = entity.eventIdJigsawPosition;
                if (str == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, str);
                }
                String str2 = entity.title;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str2);
                }
                String str3 = entity.imgUrl;
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str3);
                }
                supportSQLiteStatement.bindLong(4, entity.awardTime);
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a row that conflicts with a key or constraint is skipped without
                // raising an error. On Android, the insert then reports -1 instead of a row id.
                return "INSERT OR IGNORE INTO `event_award_info` (`event_id_jigsaw_position`,`title`,`image_url`,`award_time`) VALUES (?,?,?,?)";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM event_award_info";
            }
        };
    }

    @Override
    public long insert(EventAwardInfo eventAwardInfo) {
        // Throws if called from within a Room suspending transaction, because this method opens
        // its own blocking one.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(eventAwardInfo);
            // The success flag must be set before endTransaction in the finally block for the
            // insert to commit. If insertAndReturnId throws, this line is skipped and the
            // transaction rolls back.
            this.db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public LiveData<List<EventAwardInfo>> observeAwards() {
        // The query object is acquired once and reused by every re-run of the callable. It is
        // released only when that callable is finalized.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM event_award_info ORDER BY award_time DESC", 0);
        // Observes only event_award_info. Each change to that table makes Room run the callable
        // again and deliver the fresh list. The true argument selects Room's transaction-backed
        // execution.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"event_award_info"}, true, new Callable<List<EventAwardInfo>>() {
            @Override
            public List<EventAwardInfo> call() throws Exception {
                EventAwardDaoImpl.this.db.beginTransaction();
                try {
                    Cursor query = DBUtil.query(EventAwardDaoImpl.this.db, acquire, false, null);
                    try {
                        // Columns are looked up by name on every run, so a missing column throws
                        // here instead of reading the wrong data.
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "event_id_jigsaw_position");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "award_time");
                        // An empty table yields an empty list, never null.
                        ArrayList arrayList = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            String str = null;
                            String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                            String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                            if (!query.isNull(columnIndexOrThrow3)) {
                                str = query.getString(columnIndexOrThrow3);
                            }
                            arrayList.add(new EventAwardInfo(string, string2, str, query.getLong(columnIndexOrThrow4)));
                        }
                        // Marking success lets endTransaction finish normally. The read happens
                        // inside a transaction so that all rows come from one consistent state.
                        EventAwardDaoImpl.this.db.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        // The cursor is closed even when mapping a row throws. The transaction is
                        // still ended by the outer finally.
                        query.close();
                    }
                } finally {
                    EventAwardDaoImpl.this.db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Returns the shared query to Room's pool once the LiveData's callable is no
                // longer referenced.
                acquire.release();
            }
        });
    }

    @Override
    public List<EventAwardInfo> getAllAwards() {
        // Unlike in observeAwards, this query is used once and released in the finally block
        // below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM event_award_info ORDER BY award_time DESC", 0);
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.db, acquire, false, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "event_id_jigsaw_position");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "award_time");
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String str = null;
                    String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                    String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                    if (!query.isNull(columnIndexOrThrow3)) {
                        str = query.getString(columnIndexOrThrow3);
                    }
                    arrayList.add(new EventAwardInfo(string, string2, str, query.getLong(columnIndexOrThrow4)));
                }
                this.db.setTransactionSuccessful();
                return arrayList;
            } finally {
                query.close();
                // Released only after the cursor is closed, because the cursor was produced from
                // this query.
                acquire.release();
            }
        } finally {
            this.db.endTransaction();
        }
    }
}
