/*
 * Writes and reads launcher item rows in the app_items table through Room. Each insert call runs
 * in its own transaction and uses one shared insertion adapter, which binds component,
 * orderPriority and lastOpen and writes nulls as SQL NULL. The two reads build LaunchItemEntity
 * objects from a cursor and turn NULL numeric columns back into null Longs. Both reads always
 * close the cursor and release the pooled statement.
 */
package axis.androidtv.sdk.app.launcher.apps.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import axis.androidtv.sdk.app.launcher.apps.entity.LaunchItemEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LaunchItemDao_Impl implements LaunchItemDao {
  private final RoomDatabase __db;

  // This adapter is built once per DAO and reused for every insert; it holds the INSERT statement
  // and binds each entity through the bind method below.
  private final EntityInsertionAdapter<LaunchItemEntity> __insertionAdapterOfLaunchItemEntity;

  public LaunchItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLaunchItemEntity = new EntityInsertionAdapter<LaunchItemEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an entity that clashes with an existing row's key or unique constraint
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `app_items`(`component`,`orderPriority`,`lastOpen`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LaunchItemEntity value) {
        // Placeholders are 1-based and follow the column list: 1 is component, 2 is orderPriority,
        // 3 is lastOpen. A null value must be bound as NULL because bindLong takes a primitive.
        if (value.getComponent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getComponent());
        }

        if (value.getOrderPriority() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getOrderPriority());
        }

        if (value.getLastOpen() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLastOpen());
        }
      }
    };
  }

  @Override
  public void insert(final LaunchItemEntity... launchItemEntities) {
    // This is Room's guard against running a blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All entities passed in one call share a single transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row from that call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLaunchItemEntity.insert(launchItemEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LaunchItemEntity> query() {
    // Columns are looked up by name below, so their order here does not have to match the entity
    // constructor.
    final String _sql = "SELECT component , lastOpen , orderPriority FROM app_items";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "component");
      final int _cursorIndexOfLastOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpen");
      final int _cursorIndexOfOrderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPriority");
      // The list is presized to the row count. An empty table gives an empty list, not null.
      final List<LaunchItemEntity> _result = new ArrayList<LaunchItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LaunchItemEntity _item;
        final String _tmpComponent;
        _tmpComponent = _cursor.getString(_cursorIndexOfComponent);
        final Long _tmpLastOpen;
        // isNull is checked first because getLong returns a primitive and cannot represent a
        // missing value.
        if (_cursor.isNull(_cursorIndexOfLastOpen)) {
          _tmpLastOpen = null;
        } else {
          _tmpLastOpen = _cursor.getLong(_cursorIndexOfLastOpen);
        }
        final Long _tmpOrderPriority;
        if (_cursor.isNull(_cursorIndexOfOrderPriority)) {
          _tmpOrderPriority = null;
        } else {
          _tmpOrderPriority = _cursor.getLong(_cursorIndexOfOrderPriority);
        }
        // The constructor takes component, orderPriority, lastOpen, which differs from the SELECT
        // order.
        _item = new LaunchItemEntity(_tmpComponent,_tmpOrderPriority,_tmpLastOpen);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on both success and exception. The statement goes back to Room's shared pool, so
      // it must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LaunchItemEntity queryById(final String component) {
    final String _sql = "SELECT * FROM app_items WHERE component == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null component binds NULL, and since `component == NULL` is never true in SQL, the method
    // then returns null.
    if (component == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, component);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfComponent = CursorUtil.getColumnIndexOrThrow(_cursor, "component");
      final int _cursorIndexOfOrderPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "orderPriority");
      final int _cursorIndexOfLastOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpen");
      final LaunchItemEntity _result;
      // Only the first matching row is read; with no match the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpComponent;
        _tmpComponent = _cursor.getString(_cursorIndexOfComponent);
        final Long _tmpOrderPriority;
        if (_cursor.isNull(_cursorIndexOfOrderPriority)) {
          _tmpOrderPriority = null;
        } else {
          _tmpOrderPriority = _cursor.getLong(_cursorIndexOfOrderPriority);
        }
        final Long _tmpLastOpen;
        if (_cursor.isNull(_cursorIndexOfLastOpen)) {
          _tmpLastOpen = null;
        } else {
          _tmpLastOpen = _cursor.getLong(_cursorIndexOfLastOpen);
        }
        _result = new LaunchItemEntity(_tmpComponent,_tmpOrderPriority,_tmpLastOpen);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
