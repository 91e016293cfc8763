/*
 * Defines the Room database for game records, purchase info, stages and achievements, and hands
 * out one lazily built, process-wide instance through getInstance. The first caller builds it
 * under a lock. It takes a context from a weak-reference holder, then from a context provider,
 * then from the application's static context. It registers the explicit migrations from version 1
 * to 2 and from 2 to 3, with a destructive fallback for any other version gap. The abstract DAO
 * accessors are implemented by MyAppDataBase_Impl.
 */
package com.norsalix.art.database;

import android.content.Context;

import androidx.room.Room;

import com.ixvonix.lib.AchievementDao;
import com.ixvonix.lib.AppContextProvider;
import com.ixvonix.lib.ContextHolder;
import com.ixvonix.lib.GameRecordDao;
import com.ixvonix.lib.IabInfoDao;
import com.ixvonix.lib.StageDao;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.migration.Migration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.norsalix.art.FindDifferencesApplication;

import java.lang.ref.WeakReference;

public abstract class MyAppDataBase extends RoomDatabase {
    // Property set in database initialization.
    public static volatile MyAppDataBase INSTANCE;

    /**
     * The static getInstance below only forwards to this holder object.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The companion object for {@link MyAppDataBase}.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Get database instance.
         *
         * @return Instance.
         */
        public final MyAppDataBase getInstance() {
            // INSTANCE is volatile, so this unlocked read sees either a fully built database or
            // null; only the null case takes the lock.
            MyAppDataBase instance = INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // Read again inside the lock because another thread may have built the
                    // database while this one waited.
                    instance = INSTANCE;
                    if (instance != null) {
                        return instance;
                    }
                    // The context comes from the first non-null source in the order shown; a null
                    // reference and a reference whose object was collected both fall through to
                    // the next source.
                    WeakReference<Context> contextRef = ContextHolder.contextRef;
                    Context context;
                    if (contextRef == null) {
                        context = null;
                    } else {
                        context = contextRef.get();
                    }
                    if (context == null) {
                        context = AppContextProvider.getContext();
                    }
                    if (context == null) {
                        context = FindDifferencesApplication.appContext;
                        // If all three sources give null, this check throws, so getInstance fails
                        // rather than building without a context.
                        Intrinsics.checkNotNull(context);
                    }

                    RoomDatabase.Builder builder = Room
                            .databaseBuilder(context, MyAppDataBase.class, "find_differences.db");
                    // Room applies the steps 1→2→3 one after another when an older file is opened.
                    // fallbackToDestructiveMigration makes Room drop and recreate the tables when
                    // no path covers the stored version.
                    builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3);
                    // It is ok because all data will be preserved in server.
                    builder.fallbackToDestructiveMigration();
                    RoomDatabase roomDatabase = builder
                            .build();
                    // This only raises an error if build returned null; the long text is just the
                    // failure message.
                    Intrinsics.checkNotNullExpressionValue(roomDatabase, "databaseBuilder(ContextHelper.context, MyAppDataBase::class.java, DB_NAME)\n                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3)\n                        .fallbackToDestructiveMigration() // It is ok because all data will be preserved in server.\n                        .build()");
                    INSTANCE = (MyAppDataBase) roomDatabase;
                }
                return INSTANCE;
            }
            return instance;
        }
    }

    public static MyAppDataBase getInstance() {
        return Companion.getInstance();
    }

    public abstract GameRecordDao gameRecordDao();

    public abstract IabInfoDao iabInfoDao();

    public abstract StageDao stageInfoDao();

    public abstract AchievementDao achievementDao();

    private static final String NAME_STAGE_INFO = "stage_info";

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Version 2 adds stage_info.id as a non-null text column; SQLite requires a default
            // for a NOT NULL column added by ALTER TABLE, so one is given.
            database.execSQL("ALTER TABLE " + NAME_STAGE_INFO + " ADD COLUMN id TEXT DEFAULT \"\" NOT NULL");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // IF NOT EXISTS lets this step succeed when game_record_info is already present.
            database.execSQL("\n" +
                    "                     CREATE TABLE IF NOT EXISTS game_record_info (\n" +
                    "                     id INTEGER DEFAULT 0 NOT NULL,\n" +
                    "                     stage INTEGER NOT NULL,\n" +
                    "                     total_stage INTEGER NOT NULL,\n" +
                    "                     game_type INTEGER NOT NULL,\n" +
                    "                     time INTEGER NOT NULL,\n" +
                    "                     game_type_info TEXT NOT NULL,\n" +
                    "                     finished INTEGER NOT NULL,\n" +
                    "                     PRIMARY KEY(id)\n" +
                    "                     )\n" +
                    "                ");
        }
    };
}
