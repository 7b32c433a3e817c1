/*
 * Room database implementation backing a single table, app_items, keyed by a non-null component
 * string with a required order priority and an optional last-open value. createOpenHelper wraps a
 * version-1 RoomOpenHelper delegate that creates, drops, opens and validates that schema; Room
 * invokes it when the SQLite file is opened. The invalidation tracker watches the same table so
 * that observers learn of changes. launchItemDao hands out one lazily built DAO bound to this
 * database, and clearAllTables empties the table and then compacts the file.
 */
package axis.androidtv.sdk.app.launcher.apps.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import axis.androidtv.sdk.app.launcher.apps.dao.LaunchItemDao;
import axis.androidtv.sdk.app.launcher.apps.dao.LaunchItemDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LaunchItemDatabase_Impl extends LaunchItemDatabase {
  /**
   * Volatile so that the unsynchronized first read in launchItemDao sees a DAO that another thread
   * has fully constructed and published.
   */
  private volatile LaunchItemDao _launchItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two trailing strings are identity hashes that Room checks against room_master_table on
    // open; the first matches the value written in createAllTables.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_items` (`component` TEXT NOT NULL, `orderPriority` INTEGER NOT NULL, `lastOpen` INTEGER, PRIMARY KEY(`component`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash; if a later open finds a different stored hash,
        // Room treats the schema as changed and goes through migration or validation.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d831b5748922577c5f777efde53a0d4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `app_items`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open handle is stored before the tracker is initialised and callbacks run, so both
        // already see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes name, type, notNull and primary-key position; component is key
        // position 1, and 0 marks the other two as outside the key.
        final HashMap<String, TableInfo.Column> _columnsAppItems = new HashMap<String, TableInfo.Column>(3);
        _columnsAppItems.put("component", new TableInfo.Column("component", "TEXT", true, 1));
        _columnsAppItems.put("orderPriority", new TableInfo.Column("orderPriority", "INTEGER", true, 0));
        _columnsAppItems.put("lastOpen", new TableInfo.Column("lastOpen", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppItems = new TableInfo("app_items", _columnsAppItems, _foreignKeysAppItems, _indicesAppItems);
        final TableInfo _existingAppItems = TableInfo.read(_db, "app_items");
        // TableInfo equality compares columns, foreign keys and indices, so any migration that
        // leaves app_items shaped differently from these three columns stops the open with both
        // descriptions in the message.
        if (! _infoAppItems.equals(_existingAppItems)) {
          throw new IllegalStateException("Migration didn't properly handle app_items(axis.androidtv.sdk.app.launcher.apps.entity.LaunchItemEntity).\n"
                  + " Expected:\n" + _infoAppItems + "\n"
                  + " Found:\n" + _existingAppItems);
        }
      }
    }, "8d831b5748922577c5f777efde53a0d4", "f8d8461329f1a3fd978744b22ca204cb");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because there are no FTS shadow tables or views, so app_items is the
    // only table tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_items");
  }

  @Override
  public void clearAllTables() {
    // The delete and VACUUM block on disk I/O, so calling this on the main thread is rejected.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_items`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint folds write-ahead log pages into the main file before VACUUM. VACUUM runs
      // only when no outer transaction is still open, because SQLite refuses VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LaunchItemDao launchItemDao() {
    // Double-checked locking: the common path returns without locking, and the second null check
    // inside the lock ensures only one DAO is ever built.
    if (_launchItemDao != null) {
      return _launchItemDao;
    } else {
      synchronized(this) {
        if(_launchItemDao == null) {
          _launchItemDao = new LaunchItemDao_Impl(this);
        }
        return _launchItemDao;
      }
    }
  }
}
