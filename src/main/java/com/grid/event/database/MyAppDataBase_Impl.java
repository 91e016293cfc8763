package com.grid.event.database;

import android.content.Context;

import com.ixvonix.lib.DBUtil;
import com.ixvonix.lib.DatabaseConfig;
import com.ixvonix.lib.EventAwardDao;
import com.ixvonix.lib.MigrationSpec;
import com.ixvonix.lib.RoomDatabase;
import com.ixvonix.lib.SchemaMigration;
import com.ixvonix.lib.SchemaOpenHelper;
import com.ixvonix.lib.SqlDatabase;
import com.ixvonix.lib.SqlOpenHelper;
import com.ixvonix.lib.TableInvalidationTracker;
import com.ixvonix.lib.TableSchema;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Database with the single event_award_info table; the open helper delegate is given 1.
 */
public final class MyAppDataBase_Impl extends MyAppDataBase {
    public volatile EventAwardDao eventAwardInfoDao;

    @Override
    public TableInvalidationTracker d() {
        HashMap<String, String> shadowTables = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        // Only event_award_info is tracked; there are no shadow tables or views, so both maps are
        // empty.
        return new TableInvalidationTracker(this, shadowTables, viewTables, "event_award_info");
    }

    @Override
    public SqlOpenHelper e(DatabaseConfig configuration) {
        SchemaOpenHelper openHelper = new SchemaOpenHelper(configuration, new SchemaOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SqlDatabase db) {
                // Columns, types and NOT NULL flags here must match onValidateSchema below, or
                // opening an existing file fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `event_award_info` (`event_id_jigsaw_position` TEXT NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT NOT NULL, `award_time` INTEGER NOT NULL, PRIMARY KEY(`event_id_jigsaw_position`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash; keep it identical to the first hash passed to
                // the helper at the end of this method.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4007470a3b15d76784a00977625f5150')");
            }

            @Override
            public void dropAllTables(SqlDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `event_award_info`");
                List<RoomDatabase.b> list = MyAppDataBase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MyAppDataBase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SqlDatabase db) {
                List<RoomDatabase.b> list = MyAppDataBase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(MyAppDataBase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SqlDatabase db) {
                // The field is set before the listed callbacks run, so they already see it.
                MyAppDataBase_Impl.this.a = db;
                MyAppDataBase_Impl.this.m(db);
                List<RoomDatabase.b> list = MyAppDataBase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MyAppDataBase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SqlDatabase db) {
            }

            @Override
            public void onPreMigrate(SqlDatabase db) {
                DBUtil.a(db);
            }

            @Override
            public SchemaOpenHelper.ValidationResult onValidateSchema(SqlDatabase db) {
                // Expected schema: four NOT NULL columns; event_id_jigsaw_position is primary-key
                // position 1 and the others are 0. There are no foreign keys or indices.
                HashMap columns = new HashMap(4);
                columns.put("event_id_jigsaw_position", new TableSchema.Column("event_id_jigsaw_position", "TEXT", true, 1, null, 1));
                columns.put("title", new TableSchema.Column("title", "TEXT", true, 0, null, 1));
                columns.put("image_url", new TableSchema.Column("image_url", "TEXT", true, 0, null, 1));
                columns.put("award_time", new TableSchema.Column("award_time", "INTEGER", true, 0, null, 1));
                HashSet<TableSchema.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableSchema.Index> indices = new HashSet<>(0);
                TableSchema expected = new TableSchema("event_award_info", columns, foreignKeys, indices);
                TableSchema found = TableSchema.read(db, "event_award_info");
                // A mismatch is reported with both schemas in the message rather than thrown here.
                if (expected.equals(found)) {
                    return new SchemaOpenHelper.ValidationResult(true, null);
                }
                return new SchemaOpenHelper.ValidationResult(false, "event_award_info(com.grid.event.database.entity.EventAwardInfo).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "4007470a3b15d76784a00977625f5150", "9cbf9e5592127e3b59f93a0d75903aa7");
        Context context = configuration.context;
        String databaseName = configuration.name;
        // A null context is rejected before any helper is created.
        if (context != null) {
            return configuration.openHelperFactory.create(new SqlOpenHelper.Configuration(context, databaseName, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public List<SchemaMigration> g(Map<Class<? extends MigrationSpec>, MigrationSpec> autoMigrationSpecsMap) {
        // No migrations are supplied.
        return Arrays.asList(new SchemaMigration[0]);
    }

    @Override
    public Set<Class<? extends MigrationSpec>> h() {
        // No auto-migration specs are required.
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        HashMap typeConverters = new HashMap();
        // The DAO needs no type converters, so its list is empty.
        typeConverters.put(EventAwardDao.class, Collections.emptyList());
        return typeConverters;
    }
}
