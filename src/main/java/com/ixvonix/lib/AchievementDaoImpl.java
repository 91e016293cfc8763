/*
 * Reads and writes achievement_info rows with Room's low-level helpers. One insertion adapter,
 * built in the constructor, binds an AchievementInfo's three fields into an INSERT OR REPLACE
 * statement; getAll maps each row of a cursor back into an AchievementInfo. Both methods first
 * assert that no suspending transaction is open. insert wraps its write in a transaction of its
 * own, and getAll closes its cursor and releases its pooled query in a finally block.
 */
package com.ixvonix.lib;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norsalix.art.database.entity.AchievementInfo;

import java.util.ArrayList;
import java.util.List;

/** Room-style DAO for the achievement_info table. */
public final class AchievementDaoImpl implements AchievementDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AchievementInfo> insertionAdapter;

    public AchievementDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<AchievementInfo>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, AchievementInfo info) {
                // The bind positions 1 to 3 must follow the column order in createQuery's column
                // list.
                statement.bindLong(1, info.id);
                statement.bindString(2, info.achieveAchieveDataSet);
                statement.bindLong(3, info.collectLevel);
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a second insert with an existing id overwrites that row instead
                // of failing on the key.
                return "INSERT OR REPLACE INTO `achievement_info` (`id`,`achieve_achieve_data_set`,`collect_level`) VALUES (?,?,?)";
            }
        };
    }

    @Override
    public List<AchievementInfo> getAll() {
        // The 0 is the number of bind arguments, as the query has no placeholders; rows come back
        // in ascending id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM achievement_info ORDER BY id", 0);
        this.database.assertNotSuspendingTransaction();
        // false asks for the live cursor, not a copied one, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int dataSetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "achieve_achieve_data_set");
            int levelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "collect_level");
            // The list is presized to the row count, so adding the rows never grows it.
            ArrayList<AchievementInfo> infos = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                infos.add(new AchievementInfo(cursor.getInt(idColumn), cursor.getString(dataSetColumn), cursor.getInt(levelColumn)));
            }
            return infos;
        } finally {
            // Runs even when a column lookup throws, so the cursor is always closed and the query
            // returned to the pool.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(AchievementInfo achievementInfo) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(achievementInfo);
            // This is reached only if insert did not throw; otherwise endTransaction rolls the
            // write back instead of committing it.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
