package com.ixvovo.wmadebugtoolkit.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.HttpTransactionDao;
import dao.HttpTransactionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s0.h_2;

public final class HttpTransactionDebugToolDB_Impl extends HttpTransactionDebugToolDB {
  private volatile HttpTransactionDao _httpTransactionDao;

  @Override
  public List j(Map autoMigrationSpecs) {
    return Arrays.asList(new q0.a_2[0]);
  }

  @Override
  public Set o() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected h_2 h(final DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(final s0.g_2 db) {
        db.B("CREATE TABLE IF NOT EXISTS `http_transaction_debug_tool` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `host` TEXT, `path` TEXT, `method` TEXT, `contentType` TEXT, `requestBody` TEXT, `requestHeaders` TEXT, `responseCode` TEXT, `responseBody` TEXT, `responseHeaders` TEXT, `requestTimeAt` INTEGER, `duration` INTEGER, `error` TEXT)");
        db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd05c1c32400533610a121b14fcc3e514')");
      }

      @Override
      public void b(final s0.g_2 db) {
        db.B("DROP TABLE IF EXISTS `http_transaction_debug_tool`");
        // Fails as soon as any callback is registered.
        if (HttpTransactionDebugToolDB_Impl.this.h != null && HttpTransactionDebugToolDB_Impl.this.h.size() > 0) {
          android.support.v4.media.session.b_2.a(HttpTransactionDebugToolDB_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      public void c(final s0.g_2 db) {
        if (HttpTransactionDebugToolDB_Impl.this.h != null && HttpTransactionDebugToolDB_Impl.this.h.size() > 0) {
          android.support.v4.media.session.b_2.a(HttpTransactionDebugToolDB_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      public void d(final s0.g_2 db) {
        HttpTransactionDebugToolDB_Impl.this.a = db;
        HttpTransactionDebugToolDB_Impl.this.v(db);
        if (HttpTransactionDebugToolDB_Impl.this.h != null && HttpTransactionDebugToolDB_Impl.this.h.size() > 0) {
          android.support.v4.media.session.b_2.a(HttpTransactionDebugToolDB_Impl.this.h.get(0));
          throw null;
        }
      }

      @Override
      public void e(final s0.g_2 db) {
      }

      @Override
      public void f(final s0.g_2 db) {
        r0.b_2.a(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult g(final s0.g_2 db) {
        final HashMap<String, r0.d_2.a_2> _columnsHttpTransactionDebugTool = new HashMap<String, r0.d_2.a_2>(14);
        _columnsHttpTransactionDebugTool.put("id", new r0.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHttpTransactionDebugTool.put("url", new r0.d_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("host", new r0.d_2.a_2("host", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("path", new r0.d_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("method", new r0.d_2.a_2("method", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("contentType", new r0.d_2.a_2("contentType", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("requestBody", new r0.d_2.a_2("requestBody", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("requestHeaders", new r0.d_2.a_2("requestHeaders", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("responseCode", new r0.d_2.a_2("responseCode", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("responseBody", new r0.d_2.a_2("responseBody", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("responseHeaders", new r0.d_2.a_2("responseHeaders", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("requestTimeAt", new r0.d_2.a_2("requestTimeAt", "INTEGER", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("duration", new r0.d_2.a_2("duration", "INTEGER", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("error", new r0.d_2.a_2("error", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysHttpTransactionDebugTool = new HashSet<>(0);
        final HashSet _indicesHttpTransactionDebugTool = new HashSet<>(0);
        final r0.d_2 _infoHttpTransactionDebugTool = new r0.d_2("http_transaction_debug_tool", _columnsHttpTransactionDebugTool, _foreignKeysHttpTransactionDebugTool, _indicesHttpTransactionDebugTool);
        final r0.d_2 _existingHttpTransactionDebugTool = r0.d_2.a(db, "http_transaction_debug_tool");
        if (!_infoHttpTransactionDebugTool.equals(_existingHttpTransactionDebugTool)) {
          return new RoomOpenHelper.ValidationResult(false, "http_transaction_debug_tool(com.ixvovo.wmadebugtoolkit.model.local.WMAHttpTransactionOverviewEntity).\n"
                  + " Expected:\n" + _infoHttpTransactionDebugTool + "\n"
                  + " Found:\n" + _existingHttpTransactionDebugTool);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d05c1c32400533610a121b14fcc3e514", "e11a25ba8fade363c60224b659813cc5");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    return config.c.a(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "http_transaction_debug_tool");
  }

  @Override
  public HttpTransactionDao getHttpTransactionDao() {
    if (_httpTransactionDao != null) {
      return _httpTransactionDao;
    } else {
      synchronized(this) {
        if(_httpTransactionDao == null) {
          _httpTransactionDao = new HttpTransactionDao_Impl(this);
        }
        return _httpTransactionDao;
      }
    }
  }

  @Override
  protected Map p() {
    final HashMap _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(HttpTransactionDao.class, HttpTransactionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
