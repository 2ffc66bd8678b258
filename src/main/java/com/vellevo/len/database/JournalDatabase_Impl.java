/*
 * Gives JournalDatabase its concrete Room setup: table creation, a schema check against an
 * existing file, clearing of all data, the invalidation tracker that the DAO's LiveData queries
 * listen to, and one lazily made JournalDao. createOpenHelper wraps a RoomOpenHelper delegate in
 * the SQLite open helper built by the configuration's factory, and Room calls that delegate to
 * create, open, migrate or validate the file.
 */
package com.vellevo.len.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.util.TableInfo;

public final class JournalDatabase_Impl extends JournalDatabase {
  private volatile JournalDao _journalDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 of the schema; RoomOpenHelper checks the two hash strings passed with this
    // delegate against the one stored in the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The NOT NULL flags here must match the notNull flags in onValidateSchema; id and
        // userDetails are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SavedSpreadModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `spread_tag` INTEGER NOT NULL, `notes` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `selectedCardNums` TEXT NOT NULL, `userDetails` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row under this id, overwriting whatever hash it
        // held.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08a07fbb963de51f43d4eb8388129141')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SavedSpreadModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is started on this connection and
        // before any onOpen callback runs.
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
        // Clears Room's FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSavedSpreadModel = new HashMap<String, TableInfo.Column>(6);
        // Arguments are name, SQL type, NOT NULL flag, primary key position (1 only for id) and
        // default value (none here); TableInfo.equals compares these with what SQLite reports for
        // the file.
        _columnsSavedSpreadModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSavedSpreadModel.put("spread_tag", new TableInfo.Column("spread_tag", "INTEGER", true, 0, null, 1));
        _columnsSavedSpreadModel.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
        _columnsSavedSpreadModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsSavedSpreadModel.put("selectedCardNums", new TableInfo.Column("selectedCardNums", "TEXT", true, 0, null, 1));
        _columnsSavedSpreadModel.put("userDetails", new TableInfo.Column("userDetails", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedSpreadModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedSpreadModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSavedSpreadModel = new TableInfo("SavedSpreadModel", _columnsSavedSpreadModel, _foreignKeysSavedSpreadModel, _indicesSavedSpreadModel);
        final TableInfo _existingSavedSpreadModel = TableInfo.read(_db, "SavedSpreadModel");
        // A mismatch returns a failure whose message shows both table layouts, and opening the
        // database then fails with that message.
        if (! _infoSavedSpreadModel.equals(_existingSavedSpreadModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SavedSpreadModel(com.vellevo.len.models.SavedSpreadModel).\n"
                  + " Expected:\n" + _infoSavedSpreadModel + "\n"
                  + " Found:\n" + _existingSavedSpreadModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "08a07fbb963de51f43d4eb8388129141", "b0923bd01000c27e6411a0a457f698c1");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SavedSpreadModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even when the delete failed; the checkpoint moves WAL pages
      // into the main file, and VACUUM, which SQLite refuses inside a transaction, runs only when
      // none is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only SavedSpreadModel is watched, with no shadow tables or views, so the DAO's LiveData
    // queries react to that table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SavedSpreadModel");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(JournalDao.class, JournalDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public JournalDao journalDao() {
    // Double-checked lazy creation: the volatile read avoids locking once the DAO exists, and the
    // second check inside the lock stops two threads from each making one.
    if (_journalDao != null) {
      return _journalDao;
    } else {
      synchronized(this) {
        if(_journalDao == null) {
          _journalDao = new JournalDao_Impl(this);
        }
        return _journalDao;
      }
    }
  }
}
