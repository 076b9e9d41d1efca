/*
 * This Room database implementation builds the SQLite open helper, creates and validates its
 * single configurations table, and hands out one lazily created DAO. createOpenHelper wires a
 * RoomOpenHelper delegate into the configured SupportSQLiteOpenHelper factory at schema version 2.
 * Table creation, destructive migration, schema validation and the open callbacks all run through
 * that delegate. onOpen stores the database handle and starts the invalidation tracker, which
 * watches the configurations table for DAO observers. clearAllTables, the DAO accessor and the
 * type converter map all work against the same open helper and this instance.
 */
package com.syletro.driverapp.configurations.data.datasource.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syletro.driverapp.configurations.data.datasource.local.dao.ConfigurationsDao;
import com.syletro.driverapp.configurations.data.datasource.local.dao.ConfigurationsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigurationsRoomDataBase_Impl extends ConfigurationsRoomDataBase {
  // The DAO is volatile so the unlocked null check in configurationsDao sees an instance fully
  // published by another thread.
  private volatile ConfigurationsDao _configurationsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 2. The first trailing hash must match the one
    // inserted into room_master_table in createAllTables, because Room compares them on open to
    // detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column except id allows NULL. This column list must stay identical to the one
        // built in onValidateSchema, or opening the database fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `configurations` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `home_gen2id` INTEGER, `home_gen2bucketUrl` TEXT, `home_gen2infoCards` TEXT, `home_gen2serviceDisplay` TEXT, `home_gen2serviceConfiguration` TEXT, `home_gen2heroid` INTEGER, `home_gen2herodescription` TEXT, `home_gen2herobutton_label` TEXT, `home_gen2section_titlesid` INTEGER, `home_gen2section_titlesinfo_cards` TEXT, `home_gen2section_titlesservices` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id and overwrites any earlier hash
        // when the tables are re-created.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5fbf354a94e51eeee87666aeab8cd7a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // A destructive migration drops only the configurations table and then notifies each
        // registered callback, so the stored rows are lost rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS `configurations`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored before the invalidation tracker is initialised, since the tracker
        // and later queries use this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected table shape column by column. The TableInfo.Column arguments are
        // name, affinity, not-null flag, primary key position and default value.
        final HashMap<String, TableInfo.Column> _columnsConfigurations = new HashMap<String, TableInfo.Column>(12);
        // id is the only NOT NULL column and sits at primary key position 1. Every other column
        // uses position 0, meaning it is not part of the key.
        _columnsConfigurations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2id", new TableInfo.Column("home_gen2id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2bucketUrl", new TableInfo.Column("home_gen2bucketUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2infoCards", new TableInfo.Column("home_gen2infoCards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2serviceDisplay", new TableInfo.Column("home_gen2serviceDisplay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2serviceConfiguration", new TableInfo.Column("home_gen2serviceConfiguration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2heroid", new TableInfo.Column("home_gen2heroid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2herodescription", new TableInfo.Column("home_gen2herodescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2herobutton_label", new TableInfo.Column("home_gen2herobutton_label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2section_titlesid", new TableInfo.Column("home_gen2section_titlesid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2section_titlesinfo_cards", new TableInfo.Column("home_gen2section_titlesinfo_cards", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigurations.put("home_gen2section_titlesservices", new TableInfo.Column("home_gen2section_titlesservices", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigurations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigurations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigurations = new TableInfo("configurations", _columnsConfigurations, _foreignKeysConfigurations, _indicesConfigurations);
        // Reads the real table shape from the opened file and compares it with the expected
        // TableInfo. Any difference yields a failed result whose message prints both shapes, and
        // Room raises it when opening.
        final TableInfo _existingConfigurations = TableInfo.read(db, "configurations");
        if (!_infoConfigurations.equals(_existingConfigurations)) {
          return new RoomOpenHelper.ValidationResult(false, "configurations(com.syletro.driverapp.configurations.data.datasource.local.model.ConfigurationsEntity).\n"
                  + " Expected:\n" + _infoConfigurations + "\n"
                  + " Found:\n" + _existingConfigurations);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d5fbf354a94e51eeee87666aeab8cd7a", "d70130c533e36619cfe263496dede9c1");
    // The helper takes the context, database name and factory from the caller's configuration. The
    // RoomOpenHelper is its callback, so the delegate above runs on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker observes only the configurations table
    // itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "configurations");
  }

  @Override
  public void clearAllTables() {
    // This must run off the main thread. The DELETE runs inside a transaction, so a failure leaves
    // the rows untouched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `configurations`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends first. The checkpoint and VACUUM then run even if the DELETE threw,
      // and VACUUM is skipped while an outer transaction is still open, since SQLite rejects
      // VACUUM inside a transaction.
      super.endTransaction();
      // A full WAL checkpoint writes the deletion into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to the converter classes it requires, which Room checks against the
    // converters supplied to its builder.
    _typeConvertersMap.put(ConfigurationsDao.class, ConfigurationsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both the spec set and the migration list below are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ConfigurationsDao configurationsDao() {
    // This is double-checked locking. The fast path skips the lock once the DAO exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (_configurationsDao != null) {
      return _configurationsDao;
    } else {
      synchronized(this) {
        if(_configurationsDao == null) {
          _configurationsDao = new ConfigurationsDao_Impl(this);
        }
        return _configurationsDao;
      }
    }
  }
}
