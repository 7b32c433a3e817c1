/*
 * Room database class for the downloads table. createOpenHelper hands a RoomOpenHelper delegate to
 * the SQLite open-helper factory from the configuration, so table creation, schema validation and
 * the open callbacks run when the file is first opened. createInvalidationTracker registers the
 * downloads table, so observers are told when its rows change. clearAllTables empties the table
 * and compacts the file. downloadDao builds one DAO on first use and shares it afterwards.
 */
package axis.android.sdk.downloads.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import axis.android.sdk.downloads.db.dao.DownloadDao;
import axis.android.sdk.downloads.db.dao.DownloadDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database holding the single `downloads` table at schema version 1.
 */
public final class DownloadDatabase_Impl extends DownloadDatabase {
  /**
   * The field is volatile so that the double-checked lock in downloadDao makes a fully constructed
   * DAO visible to other threads.
   */
  private volatile DownloadDao _downloadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash passed here must equal the one written to room_master_table in
    // createAllTables; Room compares the two when opening.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the not-null primary key, and the other four columns are nullable TEXT. This shape
        // must match what onValidateSchema expects, or opening the database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloads` (`id` TEXT NOT NULL, `title` TEXT, `download_status` TEXT, `request_url` TEXT, `playback_media_meta` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id means INSERT OR REPLACE always overwrites a single hash row and never
        // adds a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f6f1c2a9d7e4b58a1c0e2d4b6f80917')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the downloads table is dropped here. room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `downloads`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks run in list order. The null check lets creation go ahead when no
        // callback list was set.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored first, then the invalidation tracker is set up on this
        // connection, and only then do the registered callbacks run.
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
        // Any FTS sync triggers are removed before a migration runs. This schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns are built with their name, type, not-null flag and primary-key
        // position. The position is 1 for id and 0 for the rest, and no column has a default.
        final HashMap<String, TableInfo.Column> _columnsDownloads = new HashMap<String, TableInfo.Column>(5);
        _columnsDownloads.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("download_status", new TableInfo.Column("download_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("request_url", new TableInfo.Column("request_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloads.put("playback_media_meta", new TableInfo.Column("playback_media_meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloads = new TableInfo("downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads);
        // The real table is read from the file. Any difference in columns, foreign keys or indices
        // fails validation, and the message shows both the expected and the found shape.
        final TableInfo _existingDownloads = TableInfo.read(_db, "downloads");
        if (! _infoDownloads.equals(_existingDownloads)) {
          return new RoomOpenHelper.ValidationResult(false, "downloads(axis.android.sdk.downloads.db.entity.DownloadEntity).\n"
                  + " Expected:\n" + _infoDownloads + "\n"
                  + " Found:\n" + _existingDownloads);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f6f1c2a9d7e4b58a1c0e2d4b6f80917", "9a0d4e6b2c81f7a35e1b0c4d8f2a6e19");
    // The database name from the configuration is used, with this RoomOpenHelper as the callback.
    // The file is then opened through the configured factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. Only downloads is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloads");
  }

  @Override
  public void clearAllTables() {
    // Calling this on the main thread fails immediately.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction. If it throws, endTransaction in the finally block
      // ends the transaction without marking it successful, so the delete is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downloads`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint runs first. VACUUM runs only when no transaction is still open,
      // because it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadDao downloadDao() {
    // The fast path avoids locking once the DAO exists. The second null check inside the lock
    // stops two threads from each creating one.
    if (_downloadDao != null) {
      return _downloadDao;
    } else {
      synchronized(this) {
        if(_downloadDao == null) {
          _downloadDao = new DownloadDao_Impl(this);
        }
        return _downloadDao;
      }
    }
  }
}
