/*
 * Room data access for the game_record_info table: one insert and two newest-first reads, each
 * handling the seven columns id, stage, total_stage, game_type, time, game_type_info and finished.
 * insert() and getAllRecords() run synchronously on the caller's thread. Each of them works inside
 * a database transaction that commits only when its body completes. getRecordsByType() instead
 * returns LiveData that Room recomputes whenever the table is invalidated, and it reuses one bound
 * query for its whole life.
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

import com.norsalix.art.database.entity.GameRecordInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GameRecordDaoImpl implements GameRecordDao {
    public final RoomDatabase database;
    /**
     * Binds a record to the seven placeholders in column order, and is used by every insert().
     */
    public final EntityInsertionAdapter<GameRecordInfo> insertionAdapter;

    public GameRecordDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<GameRecordInfo>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, GameRecordInfo gameRecordInfo) {
                // nullif(?, 0) in the query turns an id of 0 into NULL; any other id is stored as
                // given.
                statement.bindLong(1, gameRecordInfo.id);
                statement.bindLong(2, gameRecordInfo.stage);
                statement.bindLong(3, gameRecordInfo.totalStage);
                statement.bindLong(4, gameRecordInfo.gameType);
                statement.bindLong(5, gameRecordInfo.time);
                String gameTypeInfo = gameRecordInfo.gameTypeInfo;
                // A null gameTypeInfo is stored as SQL NULL, and both reads turn NULL back into
                // null.
                if (gameTypeInfo == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, gameTypeInfo);
                }
                // SQLite has no boolean column, so finished is stored as 1 or 0 and read back with
                // != 0.
                statement.bindLong(7, gameRecordInfo.finished ? 1L : 0L);
            }

            @Override
            public String createQuery() {
                // OR IGNORE skips a row that breaks a table constraint instead of throwing.
                return "INSERT OR IGNORE INTO `game_record_info` (`id`,`stage`,`total_stage`,`game_type`,`time`,`game_type_info`,`finished`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        // The delete statements are created but their instances are not kept.
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM game_record_info";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM game_record_info WHERE game_type = ? AND game_type_info = ?";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM game_record_info WHERE id = ?";
            }
        };
    }

    @Override
    public List<GameRecordInfo> getAllRecords() {
        // The query takes no arguments, so it is acquired with zero bind slots; results come back
        // newest time first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM game_record_info ORDER BY time DESC", 0);
        // Throws if called inside a suspending transaction; the read itself runs in a transaction
        // that is marked successful only after every row is mapped.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                // Indices are looked up by name, so the column order in the table does not matter,
                // and a missing column throws IllegalArgumentException.
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int stageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stage");
                int totalStageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "total_stage");
                int gameTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "game_type");
                int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                int gameTypeInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "game_type_info");
                int finishedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
                // Sized to the row count; an empty table gives an empty list, never null.
                ArrayList<GameRecordInfo> arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idColumn);
                    int stage = cursor.getInt(stageColumn);
                    int totalStage = cursor.getInt(totalStageColumn);
                    int gameType = cursor.getInt(gameTypeColumn);
                    long time = cursor.getLong(timeColumn);
                    String gameTypeInfo = cursor.isNull(gameTypeInfoColumn) ? null : cursor.getString(gameTypeInfoColumn);
                    boolean finished = cursor.getInt(finishedColumn) != 0;
                    arrayList.add(new GameRecordInfo(id, stage, totalStage, gameType, time, gameTypeInfo, finished));
                }
                this.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public long insert(GameRecordInfo gameRecordInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the new row id, or -1 when OR IGNORE skipped the row.
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(gameRecordInfo);
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<GameRecordInfo>> getRecordsByType(final int gameType) {
        // The query is acquired and bound once here, reused by every recomputation, and returned
        // to the pool only in finalize().
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM game_record_info WHERE game_type = ? ORDER BY time DESC", 1);
        query.bindLong(1, gameType);
        // Room reruns call() whenever game_record_info is invalidated and posts each new list to
        // observers; the true argument marks the computation as transactional.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"game_record_info"}, true, new Callable<List<GameRecordInfo>>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<GameRecordInfo> call() throws Exception {
                // The cursor closes after each run, but the query stays acquired because later
                // reruns reuse it.
                GameRecordDaoImpl.this.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(GameRecordDaoImpl.this.database, query, false, null);
                    try {
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int stageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stage");
                        int totalStageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "total_stage");
                        int gameTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "game_type");
                        int timeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                        int gameTypeInfoColumn = CursorUtil.getColumnIndexOrThrow(cursor, "game_type_info");
                        int finishedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "finished");
                        ArrayList<GameRecordInfo> arrayList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idColumn);
                            int stage = cursor.getInt(stageColumn);
                            int totalStage = cursor.getInt(totalStageColumn);
                            // Named apart from the gameType parameter; the WHERE clause makes
                            // every row's value equal to it.
                            int recordGameType = cursor.getInt(gameTypeColumn);
                            long time = cursor.getLong(timeColumn);
                            String gameTypeInfo = cursor.isNull(gameTypeInfoColumn) ? null : cursor.getString(gameTypeInfoColumn);
                            boolean finished = cursor.getInt(finishedColumn) != 0;
                            arrayList.add(new GameRecordInfo(id, stage, totalStage, recordGameType, time, gameTypeInfo, finished));
                        }
                        GameRecordDaoImpl.this.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    GameRecordDaoImpl.this.database.endTransaction();
                }
            }
        });
    }
}
