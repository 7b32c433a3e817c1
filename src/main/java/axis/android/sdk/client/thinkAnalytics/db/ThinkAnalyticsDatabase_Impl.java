/*
 * Opens and checks the played_items schema through RoomOpenHelper. createOpenHelper wires a
 * delegate that creates the table on first open, compares the live columns with the expected ones
 * on every open, and hands the open database to the invalidation tracker. playedItemDao lazily
 * builds one PlayedItemDao_Impl bound to this database, and clearAllTables empties the table
 * inside a transaction.
 */
package axis.android.sdk.client.thinkAnalytics.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import axis.android.sdk.client.thinkAnalytics.db.dao.PlayedItemDao;
import axis.android.sdk.client.thinkAnalytics.db.dao.PlayedItemDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database holding the single `played_items` table at schema version 1.
 */
public final class ThinkAnalyticsDatabase_Impl extends ThinkAnalyticsDatabase {
  /**
   * volatile so that the unlocked first read in playedItemDao sees a fully built DAO that another
   * thread published.
   */
  private volatile PlayedItemDao _playedItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash passed here must equal the one written to room_master_table in
    // createAllTables; Room compares the two when opening.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the TEXT primary key, so each item has at most one row. playedDateTime holds
        // DateConverter's epoch milliseconds and may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `played_items` (`id` TEXT NOT NULL, `playedDateTime` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under that fixed id, overwriting any earlier
        // hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c41e7b09a35d28f6e0b9a1c7d4f25e83')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped here; room_master_table is left alone.
        _db.execSQL("DROP TABLE IF EXISTS `played_items`");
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
        // mDatabase is set before the tracker is initialised and before the user callbacks run,
        // because both may use it.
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
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape: id is TEXT NOT NULL at primary-key position 1, and playedDateTime is a
        // nullable INTEGER outside the key. There are no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsPlayedItems = new HashMap<String, TableInfo.Column>(2);
        _columnsPlayedItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlayedItems.put("playedDateTime", new TableInfo.Column("playedDateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayedItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayedItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayedItems = new TableInfo("played_items", _columnsPlayedItems, _foreignKeysPlayedItems, _indicesPlayedItems);
        final TableInfo _existingPlayedItems = TableInfo.read(_db, "played_items");
        // Any difference, such as a nullable id or an extra index, fails the open with both shapes
        // in the message instead of reading a mismatched table.
        if (! _infoPlayedItems.equals(_existingPlayedItems)) {
          return new RoomOpenHelper.ValidationResult(false, "played_items(axis.android.sdk.client.thinkAnalytics.db.entity.PlayedItemEntity).\n"
                  + " Expected:\n" + _infoPlayedItems + "\n"
                  + " Found:\n" + _existingPlayedItems);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c41e7b09a35d28f6e0b9a1c7d4f25e83", "5b2e8f1d0c6a4937b8e1f0a2c9d7e364");
    // Room's configured factory creates the SQLite helper with the RoomOpenHelper as its callback,
    // so the hooks above run on create, open and migrate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only played_items is tracked; no shadow tables or views depend on it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "played_items");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `played_items`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves the write-ahead log into the main file so VACUUM can reclaim the
      // freed pages. It sits in finally, so it runs even when the delete fails.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PlayedItemDao playedItemDao() {
    // Double-checked locking: the first check avoids the lock once the DAO exists, and the second,
    // under the lock, stops two threads from each creating one.
    if (_playedItemDao != null) {
      return _playedItemDao;
    } else {
      synchronized(this) {
        if(_playedItemDao == null) {
          _playedItemDao = new PlayedItemDao_Impl(this);
        }
        return _playedItemDao;
      }
    }
  }
}
