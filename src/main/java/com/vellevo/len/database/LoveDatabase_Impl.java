/*
 * Builds Room's open helper for the six love tables from the TABLES and COLUMNS arrays, which stay
 * index-aligned: COLUMNS[i] lists the columns of TABLES[i], with the primary key first. The same
 * arrays drive table creation, dropping, the schema check, the invalidation tracker and
 * clearAllTables. type picks TEXT or INTEGER by column name. Any change to these arrays must also
 * be made in the database file, or validation fails. loveDao creates one LoveDao_Impl on first
 * use.
 */
package com.vellevo.len.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of the love database. Its rows come only from the prepackaged Love.sqlite,
 * which Room checks against these tables when it first opens the copy.
 */
public final class LoveDatabase_Impl extends LoveDatabase {
   /**
    * Order matters only in pairing with COLUMNS; each name is quoted in backticks when SQL is
    * built from it.
    */
   private static final String[] TABLES = {"zodiac", "matches", "personal", "partner", "ideal", "compatible"};

   private static final String[][] COLUMNS = {
         {"id", "start_date", "end_date", "zodiac", "name"},
         {"id", "personal", "partner1", "partner2", "groupp"},
         {"personalID", "zodiac", "sex", "description"},
         {"partnerID", "zodiac", "sex", "description"},
         {"idealID", "zodiac", "sex", "description"},
         {"compatID", "personal_zodiac", "partner_zodiac", "description"}};

   /**
    * A column named here is TEXT in every table that has it, and every other column is INTEGER, so
    * a new text column must be listed here.
    */
   private static final String[] TEXT_COLUMNS = {"start_date", "end_date", "name", "description"};

   private volatile LoveDao _loveDao;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // Schema version 1; RoomOpenHelper compares the two hash strings passed after the delegate
      // with the one stored in room_master_table to detect a changed schema.
      RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            for (int _i = 0; _i < TABLES.length; ++_i) {
               // For zodiac this builds CREATE TABLE IF NOT EXISTS `zodiac` (`id` INTEGER NOT
               // NULL, `start_date` TEXT NOT NULL, …, PRIMARY KEY(`id`)).
               StringBuilder _sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + TABLES[_i] + "` (");
               for (String _column : COLUMNS[_i]) {
                  _sql.append("`").append(_column).append("` ").append(type(_column)).append(" NOT NULL, ");
               }
               db.execSQL(_sql.append("PRIMARY KEY(`").append(COLUMNS[_i][0]).append("`))").toString());
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Stores the identity hash in row 42; it matches the first hash passed to
            // RoomOpenHelper.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9a0e1f5b1d24c2f8e6a4b7d3f0e9a21')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Only the six love tables are dropped; room_master_table stays.
            for (String _table : TABLES) {
               db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // Keeps the opened database for RoomDatabase and starts invalidation tracking before
            // any registered callback sees it.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
               for (int _i = 0, _size = mCallbacks.size(); _i < _size; ++_i) {
                  ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
               }
            }
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Every column is NOT NULL and the first one is the primary key.
            for (int _i = 0; _i < TABLES.length; ++_i) {
               HashMap<String, TableInfo.Column> _columns = new HashMap<>(COLUMNS[_i].length);
               for (int _c = 0; _c < COLUMNS[_i].length; ++_c) {
                  String _column = COLUMNS[_i][_c];
                  // Arguments: name, type, not-null true, primary-key position 1 for the first
                  // column and 0 for the rest, and no default value.
                  _columns.put(_column, new TableInfo.Column(_column, type(_column), true, _c == 0 ? 1 : 0, (String) null, TableInfo.CREATED_FROM_ENTITY));
               }
               TableInfo _info = new TableInfo(TABLES[_i], _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
               // Reads the columns, keys and indexes the database actually has; any difference in
               // type, nullness or key makes equals false.
               TableInfo _existing = TableInfo.read(db, TABLES[_i]);
               if (!_info.equals(_existing)) {
                  // The message names the first table that differs and prints both layouts, and
                  // opening the database fails with it.
                  return new RoomOpenHelper.ValidationResult(false, TABLES[_i] + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
               }
            }
            return new RoomOpenHelper.ValidationResult(true, (String) null);
         }
      }, "c9a0e1f5b1d24c2f8e6a4b7d3f0e9a21", "5d3b8e2a7c1f4e6b9a0d2c4e6f8a1b3c");
      Context context = config.context;
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(config.name).callback(callback).build();
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   private static String type(String column) {
      // Linear scan of the four text names: "description" gives TEXT, and "zodiac" falls through
      // to INTEGER.
      for (String _text : TEXT_COLUMNS) {
         if (_text.equals(column)) return "TEXT";
      }
      return "INTEGER";
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
      // Tracks changes to all six tables; there are no shadow tables or views.
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
   }

   @Override
   public void clearAllTables() {
      // Throws if called on the main thread.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // All six deletes commit together or not at all.
         super.beginTransaction();
         for (String _table : TABLES) {
            _db.execSQL("DELETE FROM `" + _table + "`");
         }
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Once the transaction has ended, a full WAL checkpoint runs, then VACUUM if no
         // transaction is open, so the file shrinks.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
      _typeConvertersMap.put(LoveDao.class, LoveDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public LoveDao loveDao() {
      // Double-checked: the volatile field is read first without the lock, then again under it, so
      // only one LoveDao_Impl is created.
      if (_loveDao != null) {
         return _loveDao;
      } else {
         synchronized (this) {
            if (_loveDao == null) {
               _loveDao = new LoveDao_Impl(this);
            }
            return _loveDao;
         }
      }
   }
}
