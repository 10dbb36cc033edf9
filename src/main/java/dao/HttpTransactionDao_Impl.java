/*
 * Implements HttpTransactionDao with Room for the http_transaction_debug_tool table. The two
 * deletes reuse shared prepared statements and run inside a write transaction, while the two reads
 * run SELECTs through DBUtil and turn each row into an entity with __entityFromCursor. Every
 * method first asserts that no suspending transaction is open, and each one releases its statement
 * or query in a finally block, so the pooled object goes back even when the SQL throws.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixvovo.wmadebugtoolkit.model.local.WMAHttpTransactionOverviewEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpTransactionDao_Impl implements HttpTransactionDao {
  private final RoomDatabase __db;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands the same statement out again, so
   * every acquire must be paired with a release, as the finally blocks do.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HttpTransactionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM http_transaction_debug_tool WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM http_transaction_debug_tool";
      }
    };
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Binding indexes start at 1, and id fills the single placeholder, so deleting id 9 removes
    // only rows whose id is 9, and an unknown id deletes nothing without raising an error.
    _stmt.bindLong(_argIndex, id);
    // The delete commits only if setTransactionSuccessful runs; if an exception skips that call,
    // endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<WMAHttpTransactionOverviewEntity> getAll() {
    // The highest id comes first, so rows with ids 3, 7 and 5 come back as 7, 5, 3; an empty table
    // yields an empty list, never null.
    final String _sql = "SELECT * FROM http_transaction_debug_tool ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count presizes the list, so it does not grow while rows are added.
      final List<WMAHttpTransactionOverviewEntity> _result = new ArrayList<WMAHttpTransactionOverviewEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityFromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WMAHttpTransactionOverviewEntity getById(final int id) {
    final String _sql = "SELECT * FROM http_transaction_debug_tool WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final WMAHttpTransactionOverviewEntity _result;
      // Only the first matching row is read; when nothing matches, moveToFirst returns false and
      // the method returns null.
      if (_cursor.moveToFirst()) {
        _result = __entityFromCursor(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private WMAHttpTransactionOverviewEntity __entityFromCursor(final Cursor _cursor) {
    // Column indexes are looked up by name for every row, so the column order in the table does
    // not matter, but a missing column throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
    final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
    final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
    final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
    final int _cursorIndexOfRequestHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "requestHeaders");
    final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCode");
    final int _cursorIndexOfResponseBody = CursorUtil.getColumnIndexOrThrow(_cursor, "responseBody");
    final int _cursorIndexOfResponseHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "responseHeaders");
    final int _cursorIndexOfRequestTimeAt = CursorUtil.getColumnIndexOrThrow(_cursor, "requestTimeAt");
    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
    final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
    final WMAHttpTransactionOverviewEntity _item = new WMAHttpTransactionOverviewEntity();
    // Unlike every other column, id is read as a plain int with no null check.
    _item.setId(_cursor.getInt(_cursorIndexOfId));
    // Each nullable text column maps SQL NULL to a Java null rather than calling getString on it.
    _item.setUrl(_cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl));
    _item.setHost(_cursor.isNull(_cursorIndexOfHost) ? null : _cursor.getString(_cursorIndexOfHost));
    _item.setPath(_cursor.isNull(_cursorIndexOfPath) ? null : _cursor.getString(_cursorIndexOfPath));
    _item.setMethod(_cursor.isNull(_cursorIndexOfMethod) ? null : _cursor.getString(_cursorIndexOfMethod));
    _item.setContentType(_cursor.isNull(_cursorIndexOfContentType) ? null : _cursor.getString(_cursorIndexOfContentType));
    _item.setRequestBody(_cursor.isNull(_cursorIndexOfRequestBody) ? null : _cursor.getString(_cursorIndexOfRequestBody));
    _item.setRequestHeaders(_cursor.isNull(_cursorIndexOfRequestHeaders) ? null : _cursor.getString(_cursorIndexOfRequestHeaders));
    _item.setResponseCode(_cursor.isNull(_cursorIndexOfResponseCode) ? null : _cursor.getString(_cursorIndexOfResponseCode));
    _item.setResponseBody(_cursor.isNull(_cursorIndexOfResponseBody) ? null : _cursor.getString(_cursorIndexOfResponseBody));
    _item.setResponseHeaders(_cursor.isNull(_cursorIndexOfResponseHeaders) ? null : _cursor.getString(_cursorIndexOfResponseHeaders));
    // requestTimeAt and duration may be NULL, so the ternary yields a boxed Long or null for the
    // setter.
    _item.setRequestTimeAt(_cursor.isNull(_cursorIndexOfRequestTimeAt) ? null : _cursor.getLong(_cursorIndexOfRequestTimeAt));
    _item.setDuration(_cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getLong(_cursorIndexOfDuration));
    _item.setError(_cursor.isNull(_cursorIndexOfError) ? null : _cursor.getString(_cursorIndexOfError));
    return _item;
  }

  /**
   * An empty list tells Room that this DAO needs no type converters, since every column it reads
   * maps to an int, a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
