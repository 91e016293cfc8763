/*
 * Room implementation of the event database, with a single table, event_award_info, at schema
 * version 1. createOpenHelper wires a delegate into Room's open helper that creates and drops the
 * table, checks the live schema against the expected columns, and starts invalidation tracking on
 * open. clearAllTables empties the table and compacts the file. eventAwardDao lazily creates one
 * DAO per database object, and getAutoMigrations, getRequiredAutoMigrationSpecs and
 * getRequiredTypeConverters report no auto-migrations, no migration specs and no converters for
 * that DAO.
 */
package com.grid.event.database;

import android.content.Context;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import com.ixvonix.lib.EventAwardDao;
import com.ixvonix.lib.EventAwardDaoImpl;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MyAppDataBase_Impl extends MyAppDataBase {
    /**
     * Created on first use by eventAwardDao; volatile so the unlocked fast-path read sees a fully
     * built DAO.
     */
    public volatile EventAwardDao eventAwardDao;


    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, because the delete, checkpoint and VACUUM below
        // block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `event_award_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after endTransaction because VACUUM cannot run inside
            // a transaction; if an outer transaction is still open, only the checkpoint happens.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        // No shadow or view tables exist, so event_award_info is the only table whose changes are
        // tracked for observers.
        return new InvalidationTracker(this, shadowTables, viewTables, "event_award_info");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version Room compares against the file's
        // stored version to decide between create, migrate or open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_award_info` (`event_id_jigsaw_position` TEXT NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT NOT NULL, `award_time` INTEGER NOT NULL, PRIMARY KEY(`event_id_jigsaw_position`))");
                // room_master_table stores the schema identity hash. Room reads it on open and
                // compares it with the first hash passed below to detect a schema that differs
                // without a version change.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4007470a3b15d76784a00977625f5150')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `event_award_info`");
                // The loop only checks that each registered callback is non-null; no callback
                // method is invoked when tables are dropped or created.
                List<? extends RoomDatabase.Callback> list = MyAppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MyAppDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = MyAppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MyAppDataBase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and invalidation tracking started before user callbacks
                // run, so an onOpen callback can already query and observe the table.
                MyAppDataBase_Impl.this.mDatabase = db;
                MyAppDataBase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = MyAppDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MyAppDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Before any migration runs, triggers Room uses to keep full-text tables in sync
                // are removed so the migration can alter tables freely.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap columns = new HashMap(4);
                // The key column is the only one with primary-key position 1; the others use 0
                // (not part of the key), and all four are NOT NULL, matching the CREATE TABLE
                // statement.
                columns.put("event_id_jigsaw_position", new TableInfo.Column("event_id_jigsaw_position", "TEXT", true, 1, null, 1));
                columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                columns.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, 1));
                columns.put("award_time", new TableInfo.Column("award_time", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("event_award_info", columns, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "event_award_info");
                // Validation passes only if the table read from disk matches exactly on columns,
                // foreign keys and indices. Otherwise the message lists both layouts, and Room
                // reports that message as an error instead of opening.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "event_award_info(com.grid.event.database.entity.EventAwardInfo).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "4007470a3b15d76784a00977625f5150", "9cbf9e5592127e3b59f93a0d75903aa7");
        Context context = configuration.context;
        String databaseName = configuration.name;
        if (context != null) {
            // Builds the platform open helper for the configured file name, with the Room helper
            // above as its lifecycle callback.
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseName).callback(openHelper).build());
        }
        // A missing context stops creation here, since the platform helper needs one to locate the
        // database file.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap();
        // The DAO is listed with an empty list, meaning it needs no type converters.
        typeConverters.put(EventAwardDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public EventAwardDao eventAwardDao() {
        if (eventAwardDao != null) {
            return eventAwardDao;
        }
        // Double-checked locking: the synchronized re-check stops two threads that both saw null
        // from creating two DAOs.
        synchronized (this) {
            if (eventAwardDao == null) {
                eventAwardDao = new EventAwardDaoImpl(this);
            }
            return eventAwardDao;
        }
    }
}
