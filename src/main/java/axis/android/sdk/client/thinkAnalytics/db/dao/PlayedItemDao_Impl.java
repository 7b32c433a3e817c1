/*
 * Runs PlayedItemDao's statements. The constructor prepares an insertion adapter and an update
 * adapter, which bind a PlayedItemEntity's id and playedDateTime to SQL placeholders. Each DAO
 * method wraps its work in a Callable, so nothing touches the database until subscription. Writes
 * run in a transaction on the shared RoomDatabase. The read maps the first cursor row into a new
 * entity and converts the epoch millis through DateConverter.
 */
package axis.android.sdk.client.thinkAnalytics.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import axis.android.sdk.client.thinkAnalytics.db.converter.DateConverter;
import axis.android.sdk.client.thinkAnalytics.db.entity.PlayedItemEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Room's implementation of PlayedItemDao; column order in each statement must match the bind
 * indexes below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayedItemDao_Impl implements PlayedItemDao {
  // The database that every statement and transaction runs against.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPlayedItemEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlayedItemEntity;

  public PlayedItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Keeps a reusable INSERT OR REPLACE statement that bind fills for each entity.
    this.__insertionAdapterOfPlayedItemEntity = new EntityInsertionAdapter<PlayedItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `played_items`(`id`,`playedDateTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayedItemEntity value) {
        // Placeholder 1 takes the id and placeholder 2 the time, matching the column order in
        // createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getPlayedDateTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    this.__updateAdapterOfPlayedItemEntity = new EntityDeletionOrUpdateAdapter<PlayedItemEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice. Placeholder 1 sets it and placeholder 3 selects the row, and both
        // get the entity's current id, so this statement never changes a key.
        return "UPDATE OR ABORT `played_items` SET `id` = ?,`playedDateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayedItemEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Long _tmp;
        _tmp = DateConverter.fromDate(value.getPlayedDateTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // For example, id "a" with a time binds ("a", millis, "a").
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
  }

  @Override
  public Completable addPlayedItem(final PlayedItemEntity playedItemEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction makes the write all-or-nothing. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPlayedItemEntity.insert(playedItemEntity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updatePlayedItem(final PlayedItemEntity playedItemEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE; a missing row updates nothing and is not an error.
          __updateAdapterOfPlayedItemEntity.handle(playedItemEntity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<PlayedItemEntity> getPlayedItemById(final String id) {
    final String _sql = "SELECT * FROM played_items WHERE id = ?";
    // Takes a pooled statement sized for one argument. It is bound when getPlayedItemById is
    // called, not when the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Single.fromCallable(new Callable<PlayedItemEntity>() {
      @Override
      public PlayedItemEntity call() throws Exception {
        // The false tells DBUtil not to copy the cursor into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPlayedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playedDateTime");
          final PlayedItemEntity _result;
          // Only the first row is read; since id is the primary key, at most one row can match.
          if(_cursor.moveToFirst()) {
            _result = new PlayedItemEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
            final Date _tmpPlayedDateTime;
            final Long _tmp;
            // Checking isNull first keeps a NULL column null; getLong would read it as 0.
            if (_cursor.isNull(_cursorIndexOfPlayedDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfPlayedDateTime);
            }
            _tmpPlayedDateTime = DateConverter.toDate(_tmp);
            _result.setPlayedDateTime(_tmpPlayedDateTime);
          } else {
            _result = null;
          }
          if(_result == null) {
            // A Single cannot emit null, so an absent row becomes this error instead.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when the mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to the pool only when the callable is garbage collected, because
        // the Single may be subscribed more than once.
        _statement.release();
      }
    });
  }
}
