package com.vellevo.len.database;

import android.content.Context;

import i1.i_2;
import i1.q_2;
import i1.z_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import k1.e_2;

public final class JournalDatabase_Impl extends JournalDatabase {
  private volatile JournalDao _journalDao;

  @Override
  public m1.d_2 createOpenHelper(i_2 configuration) {
    // Schema version 1; the identity hash passed below must match the one written to
    // room_master_table or the open fails validation.
    final z_2 _openCallback = new z_2(configuration, new z_2.a_2(1) {
      @Override
      public void createAllTables(m1.b_2 _db) {
        // notes and selectedCardNums are NOT NULL here, so null values from the DAO binders fail
        // on insert or update.
        _db.l("CREATE TABLE IF NOT EXISTS `SavedSpreadModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `spread_tag` INTEGER NOT NULL, `notes` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `selectedCardNums` TEXT NOT NULL, `userDetails` TEXT)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema identity hash checked on every open against the hash given to
        // the callback.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08a07fbb963de51f43d4eb8388129141')");
      }

      @Override
      public void dropAllTables(m1.b_2 _db) {
        _db.l("DROP TABLE IF EXISTS `SavedSpreadModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(m1.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(m1.b_2 _db) {
        // The database handle must be set before the invalidation tracker starts, since the
        // tracker uses it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(m1.b_2 _db) {
        k1.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(m1.b_2 _db) {
      }

      @Override
      public z_2.b_2 onValidateSchema(m1.b_2 _db) {
        final HashMap<String, e_2.a_2> _columnsSavedSpreadModel = new HashMap<String, e_2.a_2>(6);
        // Each entry must agree with the CREATE TABLE statement; the flag after the type is NOT
        // NULL, the next number is the primary key position.
        _columnsSavedSpreadModel.put("id", new e_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsSavedSpreadModel.put("spread_tag", new e_2.a_2("spread_tag", "INTEGER", true, 0, null, 1));
        _columnsSavedSpreadModel.put("notes", new e_2.a_2("notes", "TEXT", true, 0, null, 1));
        _columnsSavedSpreadModel.put("timestamp", new e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsSavedSpreadModel.put("selectedCardNums", new e_2.a_2("selectedCardNums", "TEXT", true, 0, null, 1));
        _columnsSavedSpreadModel.put("userDetails", new e_2.a_2("userDetails", "TEXT", false, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysSavedSpreadModel = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesSavedSpreadModel = new HashSet<e_2.d_2>(0);
        final e_2 _infoSavedSpreadModel = new e_2("SavedSpreadModel", _columnsSavedSpreadModel, _foreignKeysSavedSpreadModel, _indicesSavedSpreadModel);
        final e_2 _existingSavedSpreadModel = e_2.a(_db, "SavedSpreadModel");
        // Any difference from the on-disk table reports both descriptions and fails the open
        // rather than reading a mismatched table.
        if (! _infoSavedSpreadModel.equals(_existingSavedSpreadModel)) {
          return new z_2.b_2(false, "SavedSpreadModel(com.vellevo.len.models.SavedSpreadModel).\n"
                  + " Expected:\n" + _infoSavedSpreadModel + "\n"
                  + " Found:\n" + _existingSavedSpreadModel);
        }
        return new z_2.b_2(true, null);
      }
    }, "08a07fbb963de51f43d4eb8388129141", "b0923bd01000c27e6411a0a457f698c1");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final m1.d_2.b_2 _sqliteConfig = new m1.d_2.b_2(_context, _name, _openCallback, false);
    final m1.d_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block, so calling this from the main thread throws.
    super.assertNotMainThread();
    final m1.b_2 _db = super.getOpenHelper().e0();
    try {
      super.beginTransaction();
      _db.l("DELETE FROM `SavedSpreadModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends so deleted pages leave the WAL before
      // VACUUM shrinks the file.
      _db.g0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when one is still open on this
      // connection.
      if (!_db.E()) {
        _db.l("VACUUM");
      }
    }
  }

  @Override
  public q_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new q_2(this, _shadowTablesMap, _viewTables, "SavedSpreadModel");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(JournalDao.class, JournalDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public JournalDao journalDao() {
    // Lazy DAO creation; the second null check under the lock keeps two threads from making
    // separate instances.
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
