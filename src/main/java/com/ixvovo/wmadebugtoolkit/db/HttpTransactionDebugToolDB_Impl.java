/*
 * Supplies the concrete schema handling for the transaction database. createOpenHelper wires a
 * version-1 delegate into the SQLite open helper, so table creation, callback fan-out,
 * post-migration cleanup and schema validation all run when the file is opened. The delegate
 * writes the schema's identity hash into room_master_table and later compares the live table
 * against a built column map. The DAO and the invalidation tracker both cover the single
 * http_transaction_debug_tool table, and clearAllTables empties it, checkpoints the log and
 * compacts the file.
 */
package com.ixvovo.wmadebugtoolkit.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.HttpTransactionDao;
import dao.HttpTransactionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HttpTransactionDebugToolDB_Impl extends HttpTransactionDebugToolDB {
  /**
   * Cached DAO; volatile so that a thread reading it outside the lock in getHttpTransactionDao
   * sees a fully built instance.
   */
  private volatile HttpTransactionDao _httpTransactionDao;

  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    // No automatic migrations are declared, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version; the first of the two strings after the
    // delegate must match the hash stored in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Every column except id is nullable and has no default, which matches the column map in
        // onValidateSchema; AUTOINCREMENT stops SQLite from handing out ids of deleted rows again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `http_transaction_debug_tool` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `host` TEXT, `path` TEXT, `method` TEXT, `contentType` TEXT, `requestBody` TEXT, `requestHeaders` TEXT, `responseCode` TEXT, `responseBody` TEXT, `responseHeaders` TEXT, `requestTimeAt` INTEGER, `duration` INTEGER, `error` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key keeps a single identity row, so recreating
        // the tables overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd05c1c32400533610a121b14fcc3e514')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the data table is dropped; room_master_table stays, and its row is rewritten by
        // INSERT OR REPLACE if createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `http_transaction_debug_tool`");
        // Every registered callback is told about the destructive migration.
        if (HttpTransactionDebugToolDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = HttpTransactionDebugToolDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            HttpTransactionDebugToolDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (HttpTransactionDebugToolDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = HttpTransactionDebugToolDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            HttpTransactionDebugToolDB_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored and the invalidation tracker initialised before the callbacks run,
        // so a callback that uses this database finds it already open and tracked.
        HttpTransactionDebugToolDB_Impl.this.mDatabase = db;
        HttpTransactionDebugToolDB_Impl.this.internalInitInvalidationTracker(db);
        if (HttpTransactionDebugToolDB_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = HttpTransactionDebugToolDB_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            HttpTransactionDebugToolDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // After any migration, leftover FTS sync triggers are removed; the schema shown has no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected shape of the table: id is the only NOT NULL column and holds primary-key
        // position 1, while the other thirteen columns carry position 0, no default and the type
        // declared in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsHttpTransactionDebugTool = new HashMap<String, TableInfo.Column>(14);
        _columnsHttpTransactionDebugTool.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHttpTransactionDebugTool.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("method", new TableInfo.Column("method", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("requestBody", new TableInfo.Column("requestBody", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("requestHeaders", new TableInfo.Column("requestHeaders", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("responseCode", new TableInfo.Column("responseCode", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("responseBody", new TableInfo.Column("responseBody", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("responseHeaders", new TableInfo.Column("responseHeaders", "TEXT", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("requestTimeAt", new TableInfo.Column("requestTimeAt", "INTEGER", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsHttpTransactionDebugTool.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysHttpTransactionDebugTool = new HashSet<>(0);
        final HashSet _indicesHttpTransactionDebugTool = new HashSet<>(0);
        final TableInfo _infoHttpTransactionDebugTool = new TableInfo("http_transaction_debug_tool", _columnsHttpTransactionDebugTool, _foreignKeysHttpTransactionDebugTool, _indicesHttpTransactionDebugTool);
        // TableInfo.read builds the same structure from the live file, so the equals check catches
        // any missing, extra, retyped or differently nullable column.
        final TableInfo _existingHttpTransactionDebugTool = TableInfo.read(db, "http_transaction_debug_tool");
        if (!_infoHttpTransactionDebugTool.equals(_existingHttpTransactionDebugTool)) {
          // On a mismatch the result carries both descriptions, expected then found, so the
          // failure message shows exactly where they differ.
          return new RoomOpenHelper.ValidationResult(false, "http_transaction_debug_tool(com.ixvovo.wmadebugtoolkit.model.local.WMAHttpTransactionOverviewEntity).\n"
                  + " Expected:\n" + _infoHttpTransactionDebugTool + "\n"
                  + " Found:\n" + _existingHttpTransactionDebugTool);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d05c1c32400533610a121b14fcc3e514", "e11a25ba8fade363c60224b659813cc5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper from the configured factory receives the Room callback, so opening the file
    // drives the delegate above under the builder's database name.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so calls from the main thread are rejected here.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction runs through the RoomDatabase methods rather than the raw handle, so the
      // invalidation tracker learns that the table changed when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `http_transaction_debug_tool`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs in finally, after the transaction has ended, so the deletions
      // reach the main file before VACUUM; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so compaction is skipped while an outer
      // transaction is still open on this handle.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only http_transaction_debug_tool is tracked; there are no shadow tables or views, so both
    // maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "http_transaction_debug_tool");
  }

  @Override
  public HttpTransactionDao getHttpTransactionDao() {
    // Lazy, double-checked creation: the unsynchronised read serves the common case, and the
    // repeat check under the lock keeps two threads from each building a DAO.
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
  protected Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // Maps the DAO class to the converter classes its implementation needs, so Room can check that
    // they were supplied to the builder.
    _typeConvertersMap.put(HttpTransactionDao.class, HttpTransactionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
