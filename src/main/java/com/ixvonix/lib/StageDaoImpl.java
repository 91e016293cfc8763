/*
 * Backs the stage_info cache with Room. The constructor prepares an insert adapter and a shared
 * delete statement once. deleteAll and insertAll each commit in their own transaction, and getAll
 * reads every row in stage order into StageInfoEntity objects.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.StageInfoEntity;

import java.util.ArrayList;
import java.util.List;

/** Room-style DAO for the stage_info table. */
public final class StageDaoImpl implements StageDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<StageInfoEntity> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public StageDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<StageInfoEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, StageInfoEntity stage) {
                statement.bindLong(1, stage.stage);
                statement.bindString(2, stage.id);
                statement.bindString(3, stage.img1);
                statement.bindString(4, stage.img2);
                statement.bindString(5, stage.config);
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing key overwrites the stored
                // row instead of failing the batch.
                return "INSERT OR REPLACE INTO `stage_info` (`stage`,`id`,`img_1`,`img_2`,`config`) VALUES (?,?,?,?,?)";
            }
        };
        // The statement is compiled once and reused; acquire and release lend it to one caller at
        // a time.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM stage_info";
            }
        };
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; if the delete
            // throws, it rolls back. The statement is released in either case.
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public void insertAll(List<StageInfoEntity> stages) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes in inside one transaction, so either every stage is written or,
            // on an exception, none are.
            this.insertionAdapter.insert(stages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<StageInfoEntity> getAll() {
        // The query has no bind arguments. For example, stages stored as 3, 1, 2 come back as 1,
        // 2, 3.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stage_info ORDER BY stage", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Each column index is looked up by name once before the loop; a missing column throws
            // here rather than reading the wrong data.
            int stageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stage");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int img1Column = CursorUtil.getColumnIndexOrThrow(cursor, "img_1");
            int img2Column = CursorUtil.getColumnIndexOrThrow(cursor, "img_2");
            int configColumn = CursorUtil.getColumnIndexOrThrow(cursor, "config");
            ArrayList<StageInfoEntity> stages = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                stages.add(new StageInfoEntity(cursor.getInt(stageColumn), cursor.getString(idColumn),
                        cursor.getString(img1Column), cursor.getString(img2Column), cursor.getString(configColumn)));
            }
            return stages;
        } finally {
            // The cursor is closed and the query released even if reading a row throws; an empty
            // table returns an empty list.
            cursor.close();
            query.release();
        }
    }
}
