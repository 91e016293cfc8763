/*
 * Builds a version-1 SQLite file by hand, then lets MyAppDataBase.getInstance open it so the
 * migration runs. It checks the row that was kept and the user_version afterwards. The static
 * INSTANCE is cleared first so that the instance is opened on the file built here. The test then
 * saves two records of different game types and waits on the main looper until the by-type
 * LiveData query delivers.
 */
package com.norsalix.art.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.ixvonix.lib.StagePlayer;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.database.entity.StageInfoEntity;
import com.norsalix.art.model.GameType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyAppDataBaseTest {

    /** A version-1 file is migrated to version 3, keeping its stages, and records read back by type. */
    @Test
    public void migratesFromVersionOneAndStoresRecords() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Deleting first leaves the tables built below as the file's only content, whatever
        // earlier tests stored.
        context.deleteDatabase("find_differences.db");
        SQLiteDatabase v1 = context.openOrCreateDatabase("find_differences.db", Context.MODE_PRIVATE, null);
        v1.execSQL("CREATE TABLE `achievement_info` (`id` INTEGER NOT NULL, `achieve_achieve_data_set` TEXT NOT NULL, `collect_level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE `iab_info` (`sku_id` TEXT NOT NULL, `purchase_token` TEXT NOT NULL, `auto_renewing` INTEGER NOT NULL, `purchase_state` INTEGER NOT NULL, PRIMARY KEY(`sku_id`))");
        v1.execSQL("CREATE TABLE `stage_info` (`stage` INTEGER NOT NULL, `img_1` TEXT NOT NULL, `img_2` TEXT NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`stage`))");
        v1.execSQL("INSERT INTO stage_info VALUES (1, 'a.png', 'b.png', 'c.json')");
        v1.setVersion(1);
        v1.close();
        // Clearing the cached singleton makes getInstance open the file just written rather than
        // return an instance opened earlier.
        MyAppDataBase.INSTANCE = null;

        MyAppDataBase db = MyAppDataBase.getInstance();
        List<StageInfoEntity> stages = StagePlayer.query(() -> db.stageInfoDao().getAll());
        assertEquals(1, stages.size());
        // The migrated row keeps its stage, and its id reads back as an empty string.
        assertEquals("", stages.get(0).id);
        try (Cursor version = db.getOpenHelper().getReadableDatabase().query("PRAGMA user_version")) {
            version.moveToFirst();
            // A user_version of 3 after opening shows the migration went all the way to the
            // current version.
            assertEquals(3, version.getInt(0));
        }

        int daily = GameType.DAILY_CHALLENGES.getValue();
        StagePlayer.saveRecords(new GameRecordInfo(0, 2, 3, daily, 1000L, "2024_5_6", false),
                new GameRecordInfo(0, 1, 3, GameType.NORMAL.getValue(), 2000L, "", true));

        LiveData<List<GameRecordInfo>> records = db.gameRecordDao().getRecordsByType(daily);
        // LiveData only computes while it has an active observer, so an empty forever-observer is
        // attached; without it getValue would stay null.
        records.observeForever(list -> { });
        // Up to 100 rounds of a 20 ms sleep and a looper idle, about two seconds in all. The sleep
        // gives any background query time to finish, and the idle delivers its posted result.
        for (int i = 0; i < 100 && records.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(records.getValue());
        // Of the two saved records, only the one with the daily type comes back.
        assertEquals(1, records.getValue().size());
        assertEquals("2024_5_6", records.getValue().get(0).gameTypeInfo);
    }
}
