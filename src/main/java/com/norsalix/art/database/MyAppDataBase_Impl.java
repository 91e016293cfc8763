/*
 * Implements the Room database. It creates the SQLite open helper that builds, drops, opens and
 * validates the four tables, and hands out one DAO object of each kind. RoomOpenHelper drives the
 * delegate: createAllTables runs on a fresh file, onPreMigrate and onPostMigrate run around an
 * upgrade, onValidateSchema checks the tables on disk against the expected columns, and onOpen
 * runs on each open. clearAllTables, the invalidation tracker and the type converter map all name
 * the same four tables or their DAOs.
 */
package com.norsalix.art.database;

import android.content.Context;

import com.ixvonix.lib.AchievementDao;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import com.ixvonix.lib.GameRecordDao;
import com.ixvonix.lib.IabInfoDao;
import com.ixvonix.lib.AchievementDaoImpl;
import com.ixvonix.lib.GameRecordDaoImpl;
import com.ixvonix.lib.IabInfoDaoImpl;
import com.ixvonix.lib.StageDaoImpl;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import com.ixvonix.lib.StageDao;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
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
   * The four DAO fields are volatile, so the unlocked null checks in the accessors see fully
   * constructed objects.
   */
  public volatile AchievementDao _achievementDao;

  public volatile IabInfoDao _iabDao;

  public volatile StageDao _stageDao;

  public volatile GameRecordDao _gameRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version this helper creates and upgrades to. The first hash string passed
    // after the delegate is the identity value that createAllTables writes into room_master_table,
    // and Room compares the stored value with it on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file has no schema yet; every statement uses IF NOT EXISTS.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_info` (`id` INTEGER NOT NULL, `achieve_achieve_data_set` TEXT NOT NULL, `collect_level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `iab_info` (`sku_id` TEXT NOT NULL, `purchase_token` TEXT NOT NULL, `auto_renewing` INTEGER NOT NULL, `purchase_state` INTEGER NOT NULL, PRIMARY KEY(`sku_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stage_info` (`stage` INTEGER NOT NULL, `id` TEXT NOT NULL, `img_1` TEXT NOT NULL, `img_2` TEXT NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`stage`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_record_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stage` INTEGER NOT NULL, `total_stage` INTEGER NOT NULL, `game_type` INTEGER NOT NULL, `time` INTEGER NOT NULL, `game_type_info` TEXT NOT NULL, `finished` INTEGER NOT NULL)");
        // room_master_table keeps the schema identity in a single row, which INSERT OR REPLACE
        // overwrites rather than duplicates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8af2d70dfce522b3978042a4a521bd9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `achievement_info`");
        _db.execSQL("DROP TABLE IF EXISTS `iab_info`");
        _db.execSQL("DROP TABLE IF EXISTS `stage_info`");
        _db.execSQL("DROP TABLE IF EXISTS `game_record_info`");
        // Registered callbacks are only checked for null here; none of their methods runs when
        // tables are dropped.
        final List<? extends RoomDatabase.Callback> _callbacks = MyAppDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // As in dropAllTables, each callback is only null-checked and none of its methods is
        // invoked on creation.
        final List<? extends RoomDatabase.Callback> _callbacks = MyAppDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before user callbacks run,
        // so each callback's onOpen runs against an instance that is already wired to this
        // connection.
        MyAppDataBase_Impl.this.mDatabase = _db;
        MyAppDataBase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = MyAppDataBase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any Room FTS content sync triggers before the migration statements run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Tables are checked in turn. For each one, the expected columns are built, the actual
        // table is read with TableInfo.read, and the first mismatch returns a failure holding both
        // descriptions, so later tables are not checked.
        final HashMap<String, TableInfo.Column> _columnsAchievementInfo = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 when
        // not in it), default value and origin; id is the only key column of this table.
        _columnsAchievementInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAchievementInfo.put("achieve_achieve_data_set", new TableInfo.Column("achieve_achieve_data_set", "TEXT", true, 0, null, 1));
        _columnsAchievementInfo.put("collect_level", new TableInfo.Column("collect_level", "INTEGER", true, 0, null, 1));
        // No table here declares foreign keys or indices, so empty sets are expected for each.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievementInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAchievementInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievementInfo = new TableInfo("achievement_info", _columnsAchievementInfo, _foreignKeysAchievementInfo, _indicesAchievementInfo);
        final TableInfo _existingAchievementInfo = TableInfo.read(_db, "achievement_info");
        if (! _infoAchievementInfo.equals(_existingAchievementInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "achievement_info(com.norsalix.art.database.entity.AchievementInfo).\n"
                  + " Expected:\n" + _infoAchievementInfo + "\n"
                  + " Found:\n" + _existingAchievementInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsIabInfo = new HashMap<String, TableInfo.Column>(4);
        // sku_id is the text primary key, so there is one purchase row per SKU.
        _columnsIabInfo.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 1, null, 1));
        _columnsIabInfo.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", true, 0, null, 1));
        _columnsIabInfo.put("auto_renewing", new TableInfo.Column("auto_renewing", "INTEGER", true, 0, null, 1));
        _columnsIabInfo.put("purchase_state", new TableInfo.Column("purchase_state", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIabInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIabInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIabInfo = new TableInfo("iab_info", _columnsIabInfo, _foreignKeysIabInfo, _indicesIabInfo);
        final TableInfo _existingIabInfo = TableInfo.read(_db, "iab_info");
        if (! _infoIabInfo.equals(_existingIabInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "iab_info(com.norsalix.art.database.entity.IabInfo).\n"
                  + " Expected:\n" + _infoIabInfo + "\n"
                  + " Found:\n" + _existingIabInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsStageInfo = new HashMap<String, TableInfo.Column>(5);
        // stage is the integer key; the text id column added by the version 2 migration is
        // expected non-null like the rest.
        _columnsStageInfo.put("stage", new TableInfo.Column("stage", "INTEGER", true, 1, null, 1));
        _columnsStageInfo.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsStageInfo.put("img_1", new TableInfo.Column("img_1", "TEXT", true, 0, null, 1));
        _columnsStageInfo.put("img_2", new TableInfo.Column("img_2", "TEXT", true, 0, null, 1));
        _columnsStageInfo.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStageInfo = new TableInfo("stage_info", _columnsStageInfo, _foreignKeysStageInfo, _indicesStageInfo);
        final TableInfo _existingStageInfo = TableInfo.read(_db, "stage_info");
        if (! _infoStageInfo.equals(_existingStageInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "stage_info(com.norsalix.art.database.entity.StageInfoEntity).\n"
                  + " Expected:\n" + _infoStageInfo + "\n"
                  + " Found:\n" + _existingStageInfo);
        }
        // Seven non-null columns are expected, with id as the key, matching the column list
        // created in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsGameRecordInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsGameRecordInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGameRecordInfo.put("stage", new TableInfo.Column("stage", "INTEGER", true, 0, null, 1));
        _columnsGameRecordInfo.put("total_stage", new TableInfo.Column("total_stage", "INTEGER", true, 0, null, 1));
        _columnsGameRecordInfo.put("game_type", new TableInfo.Column("game_type", "INTEGER", true, 0, null, 1));
        _columnsGameRecordInfo.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsGameRecordInfo.put("game_type_info", new TableInfo.Column("game_type_info", "TEXT", true, 0, null, 1));
        _columnsGameRecordInfo.put("finished", new TableInfo.Column("finished", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameRecordInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameRecordInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGameRecordInfo = new TableInfo("game_record_info", _columnsGameRecordInfo, _foreignKeysGameRecordInfo, _indicesGameRecordInfo);
        final TableInfo _existingGameRecordInfo = TableInfo.read(_db, "game_record_info");
        if (! _infoGameRecordInfo.equals(_existingGameRecordInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "game_record_info(com.norsalix.art.database.entity.GameRecordInfo).\n"
                  + " Expected:\n" + _infoGameRecordInfo + "\n"
                  + " Found:\n" + _existingGameRecordInfo);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c8af2d70dfce522b3978042a4a521bd9", "f1ddb575bf753f3f18b2709d0d510890");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A missing context is rejected before the SQLite configuration is built, because the builder
    // needs one.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The factory supplied in the configuration decides which SQLite helper implementation opens
    // the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }


  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction. If any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `achievement_info`");
      _db.execSQL("DELETE FROM `iab_info`");
      _db.execSQL("DELETE FROM `stage_info`");
      _db.execSQL("DELETE FROM `game_record_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This cleanup runs even after a failure. It checkpoints the write-ahead log into the main
      // file, then runs VACUUM only when no transaction is open, because SQLite refuses VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow or view tables, the tracker watches just the four entity tables by name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "achievement_info","iab_info","stage_info","game_record_info");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations: upgrades rely only on the migrations added in the builder.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because no auto-migration needs a spec class.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is mapped to an empty list, meaning none of them needs a type converter.
    _typeConvertersMap.put(AchievementDao.class, Collections.emptyList());
    _typeConvertersMap.put(IabInfoDao.class, Collections.emptyList());
    _typeConvertersMap.put(StageDao.class, Collections.emptyList());
    _typeConvertersMap.put(GameRecordDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public GameRecordDao gameRecordDao() {
    // Double-checked lazy creation: the fast path returns without locking, and the synchronized
    // block checks again so only one GameRecordDaoImpl is made per database instance.
    if (_gameRecordDao != null) {
      return _gameRecordDao;
    }
    synchronized (this) {
      if (_gameRecordDao == null) {
        _gameRecordDao = new GameRecordDaoImpl(this);
      }
      return _gameRecordDao;
    }
  }

  @Override
  public IabInfoDao iabInfoDao() {
    // Same double-checked pattern, locking on this database object, so a single IabInfoDaoImpl is
    // created.
    if (_iabDao != null) {
      return _iabDao;
    }
    synchronized (this) {
      if (_iabDao == null) {
        _iabDao = new IabInfoDaoImpl(this);
      }
      return _iabDao;
    }
  }

  @Override
  public StageDao stageInfoDao() {
    // Same double-checked pattern, so a single StageDaoImpl is created.
    if (_stageDao != null) {
      return _stageDao;
    }
    synchronized (this) {
      if (_stageDao == null) {
        _stageDao = new StageDaoImpl(this);
      }
      return _stageDao;
    }
  }

  @Override
  public AchievementDao achievementDao() {
    // Same double-checked pattern, so a single AchievementDaoImpl is created.
    if (_achievementDao != null) {
      return _achievementDao;
    }
    synchronized (this) {
      if (_achievementDao == null) {
        _achievementDao = new AchievementDaoImpl(this);
      }
      return _achievementDao;
    }
  }
}
