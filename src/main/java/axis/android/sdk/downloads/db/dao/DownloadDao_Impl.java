/*
 * Implements DownloadDao on top of a RoomDatabase using prepared SQL. Each write method runs one
 * statement inside a transaction, binds the entity fields in column order and passes status and
 * media metadata through the JSON converters. The adapters and the shared delete statement are
 * created once in the constructor and reused on every call. The two reads return Singles that open
 * a cursor only when subscribed, map each row back into a DownloadEntity through the same
 * converters, and close the cursor whatever happens.
 */
package axis.android.sdk.downloads.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.downloads.db.converter.DownloadStatusConverter;
import axis.android.sdk.downloads.db.converter.PlaybackMediaMetaConverter;
import axis.android.sdk.downloads.db.entity.DownloadEntity;
import axis.android.sdk.downloads.model.DownloadStatus;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadDao_Impl implements DownloadDao {
  // Database shared by all the adapters and queries; every write begins and ends its transaction
  // on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDownloadEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDownloadEntity;

  // Reusable compiled statement that deletes every row; it is acquired and released around each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllDownloads;

  public DownloadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 follow the column list, and bind below fills them in that order; OR
        // REPLACE swaps out any row that conflicts.
        return "INSERT OR REPLACE INTO `downloads`(`id`,`request_url`,`title`,`download_status`,`playback_media_meta`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        // bindString is never given null: a null field becomes SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRequestUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        // The status is stored as the converter's JSON text, and a null status produces null and
        // so a NULL column.
        _tmp = DownloadStatusConverter.fromDownloadStatus(value.getDownloadStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = PlaybackMediaMetaConverter.fromPlaybackMediaMeta(value.getPlaybackMediaMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone, so only the id field of the entity passed in affects which
        // rows are deleted.
        return "DELETE FROM `downloads` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfDownloadEntity = new EntityDeletionOrUpdateAdapter<DownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder is the WHERE id and is bound to the same id as the first, so the
        // row is found by its current id and its id is rewritten to that same value.
        return "UPDATE OR REPLACE `downloads` SET `id` = ?,`request_url` = ?,`title` = ?,`download_status` = ?,`playback_media_meta` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getRequestUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRequestUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final String _tmp;
        _tmp = DownloadStatusConverter.fromDownloadStatus(value.getDownloadStatus());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = PlaybackMediaMetaConverter.fromPlaybackMediaMeta(value.getPlaybackMediaMeta());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // The id is bound again for placeholder 6; an entity with a null id matches no row,
        // because id = NULL is never true in SQL.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfRemoveAllDownloads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM downloads";
      }
    };
  }

  @Override
  public long addDownload(final DownloadEntity downloadEntity) {
    // Fails if a suspending transaction is active on this thread, before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The value returned is the SQLite rowid of the written row, not the entity's id string.
      long _result = __insertionAdapterOfDownloadEntity.insertAndReturnId(downloadEntity);
      // Marking success before the finally block lets endTransaction commit; if the insert throws,
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeDownload(final DownloadEntity downloadEntity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 when no row has that id.
      _total +=__deletionAdapterOfDownloadEntity.handle(downloadEntity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDownload(final DownloadEntity downloadEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is thrown away, so updating an id that is not in the
      // table finishes silently.
      __updateAdapterOfDownloadEntity.handle(downloadEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAllDownloads() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so the shared
    // compiled statement goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllDownloads.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAllDownloads.release(_stmt);
    }
  }

  @Override
  public Single<List<DownloadEntity>> getAllDownloads() {
    final String _sql = "SELECT * FROM downloads";
    // There are no arguments to bind; the pooled query is released only in the callable's
    // finalize, so it stays valid across repeated subscriptions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<DownloadEntity>>() {
      @Override
      public List<DownloadEntity> call() throws Exception {
        // The query runs on whichever thread subscribes, once per subscription, and not when
        // getAllDownloads is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name once per query, and a missing column throws
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "request_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfPlaybackMediaMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_media_meta");
          // The list is sized to the row count, so an empty table gives an empty list rather than
          // an error.
          final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadEntity _item;
            _item = new DownloadEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpRequestUrl;
            _tmpRequestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
            _item.setRequestUrl(_tmpRequestUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final DownloadStatus _tmpDownloadStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDownloadStatus);
            // A NULL column gives a null string, which the converter turns into a null status on
            // the entity.
            _tmpDownloadStatus = DownloadStatusConverter.toDownloadStatus(_tmp);
            _item.setDownloadStatus(_tmpDownloadStatus);
            final PlaybackMediaMeta _tmpPlaybackMediaMeta;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPlaybackMediaMeta);
            _tmpPlaybackMediaMeta = PlaybackMediaMetaConverter.toPlaybackMediaMeta(_tmp_1);
            _item.setPlaybackMediaMeta(_tmpPlaybackMediaMeta);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter throws on bad JSON.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing the pooled query when the callable is collected, rather than after each call,
        // keeps it usable if the Single is subscribed more than once.
        _statement.release();
      }
    });
  }

  @Override
  public Single<DownloadEntity> getDownload(final String id) {
    final String _sql = "SELECT * FROM downloads where id=?";
    // One argument slot, filled at once with the id, so every subscription reruns the same bound
    // query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and id = NULL matches no row, so such a Single always ends in
    // the empty-result error.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Single.fromCallable(new Callable<DownloadEntity>() {
      @Override
      public DownloadEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "request_url");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfPlaybackMediaMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "playback_media_meta");
          final DownloadEntity _result;
          // Only the first row is read; any further rows with the same id are ignored.
          if(_cursor.moveToFirst()) {
            _result = new DownloadEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpRequestUrl;
            _tmpRequestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
            _result.setRequestUrl(_tmpRequestUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final DownloadStatus _tmpDownloadStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDownloadStatus);
            _tmpDownloadStatus = DownloadStatusConverter.toDownloadStatus(_tmp);
            _result.setDownloadStatus(_tmpDownloadStatus);
            final PlaybackMediaMeta _tmpPlaybackMediaMeta;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPlaybackMediaMeta);
            _tmpPlaybackMediaMeta = PlaybackMediaMetaConverter.toPlaybackMediaMeta(_tmp_1);
            _result.setPlaybackMediaMeta(_tmpPlaybackMediaMeta);
          } else {
            _result = null;
          }
          // An empty result is reported as an error on the Single rather than as a null value,
          // because an RxJava Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
