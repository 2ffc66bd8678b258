/*
 * Backs the database with a single table, user_details. createOpenHelper gives a RoomOpenHelper a
 * delegate that creates, validates and opens the schema at version 2, then passes it to the
 * configured SQLite open-helper factory. createInvalidationTracker registers the table for change
 * observation, clearAllTables empties it, and userDetailsDao lazily creates one
 * UserDetailsDao_Impl bound to this database.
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
import java.util.Objects;
import java.util.Set;

public final class UserDetailsDatabase_Impl extends UserDetailsDatabase {
   /**
    * Set lazily by userDetailsDao; volatile so the double-checked read there sees a fully
    * constructed DAO.
    */
   private volatile UserDetailsDao _userDetailsDao;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 2 is the schema version that is compared with the version stored in the file to decide
      // whether to create the schema, migrate it or open it as is.
      RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // Only the two photo URI columns lack NOT NULL; onValidateSchema below expects exactly
            // this shape, so the two must change together.
            db.execSQL("CREATE TABLE IF NOT EXISTS `user_details` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `birthDate` INTEGER NOT NULL, `sex` TEXT NOT NULL, `relationshipStatus` TEXT NOT NULL, `partnerName` TEXT NOT NULL, `partnerBirthDate` INTEGER NOT NULL, `personalPhotoUri` TEXT, `partnerPhotoUri` TEXT, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Stores the same identity hash that is passed to RoomOpenHelper below; on open Room
            // compares the stored value with it to detect a schema that no longer matches.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9634654d2b9c90d5d72e5cf338998001')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `user_details`");
            if (mCallbacks != null) {
               int _size = mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  Objects.requireNonNull((RoomDatabase.Callback)mCallbacks.get(_i));
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) {
               int _size = mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  Objects.requireNonNull((RoomDatabase.Callback)mCallbacks.get(_i));
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is assigned before the invalidation tracker is initialised and before the
            // callbacks run, so both work on the opened database.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
               int _size = mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  ((RoomDatabase.Callback)mCallbacks.get(_i)).onOpen(db);
               }
            }

         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Triggers that belong to full-text tables are removed before any migration runs.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         // Builds the expected description of user_details and compares it with the one read from
         // the file; a false result makes Room refuse to open the database and report the Expected
         // and Found text.
         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> _columnsUserDetails = new HashMap<>(9);
            // The arguments are name, type, not-null flag, primary-key position, default value and
            // origin; only id has position 1, so it is the sole primary-key column.
            _columnsUserDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            _columnsUserDetails.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String)null, 1));
            _columnsUserDetails.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", true, 0, (String)null, 1));
            _columnsUserDetails.put("sex", new TableInfo.Column("sex", "TEXT", true, 0, (String)null, 1));
            _columnsUserDetails.put("relationshipStatus", new TableInfo.Column("relationshipStatus", "TEXT", true, 0, (String)null, 1));
            _columnsUserDetails.put("partnerName", new TableInfo.Column("partnerName", "TEXT", true, 0, (String)null, 1));
            _columnsUserDetails.put("partnerBirthDate", new TableInfo.Column("partnerBirthDate", "INTEGER", true, 0, (String)null, 1));
            _columnsUserDetails.put("personalPhotoUri", new TableInfo.Column("personalPhotoUri", "TEXT", false, 0, (String)null, 1));
            _columnsUserDetails.put("partnerPhotoUri", new TableInfo.Column("partnerPhotoUri", "TEXT", false, 0, (String)null, 1));
            // Neither foreign keys nor indices are expected, so any present in the file cause a
            // mismatch.
            HashSet<TableInfo.ForeignKey> _foreignKeysUserDetails = new HashSet<>(0);
            HashSet<TableInfo.Index> _indicesUserDetails = new HashSet<>(0);
            TableInfo _infoUserDetails = new TableInfo("user_details", _columnsUserDetails, _foreignKeysUserDetails, _indicesUserDetails);
            TableInfo _existingUserDetails = TableInfo.read(db, "user_details");
            if (!_infoUserDetails.equals(_existingUserDetails)) {
               return new RoomOpenHelper.ValidationResult(false, "user_details(com.vellevo.len.models.UserDetails).\n Expected:\n" + _infoUserDetails + "\n Found:\n" + _existingUserDetails);
            } else {
               return new RoomOpenHelper.ValidationResult(true, (String)null);
            }
         }
      }, "9634654d2b9c90d5d72e5cf338998001", "9b80b2a0430cba0d5da6b9c2f9a314d7");
      Context context = config.context;
      String name = config.name;
      // A missing context stops creation before any open helper is built.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      } else {
         // The delegate-backed callback built above is attached here, so the factory's helper runs
         // create, validate and open through it.
         SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build();
         SupportSQLiteOpenHelper sqliteHelper = config.sqliteOpenHelperFactory.create(configuration);
         return sqliteHelper;
      }
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // With no shadow tables and no views, only direct writes to user_details notify observers.
      HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_details");
   }

   @Override
   public void clearAllTables() {
      // Rejects calls from the main thread, because the delete, checkpoint and VACUUM below block
      // on disk.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         // The delete runs in its own transaction so it commits or rolls back as a whole.
         super.beginTransaction();
         _db.execSQL("DELETE FROM `user_details`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs after the transaction ends, so the checkpoint can copy the write-ahead log back
         // into the main database file.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite cannot VACUUM inside a transaction, so space is reclaimed only when no outer
         // transaction is still open on this connection.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Maps the DAO class to the list of type converters it declares it needs.
      HashMap _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(UserDetailsDao.class, UserDetailsDao_Impl.getRequiredConverters());
      return _typeConvertersMap;
   }

   @Override
   public UserDetailsDao userDetailsDao() {
      // Double-checked so concurrent callers receive the same DAO while the lock is taken only
      // until it exists.
      if (_userDetailsDao != null) {
         return _userDetailsDao;
      } else {
         synchronized(this) {
            if (_userDetailsDao == null) {
               _userDetailsDao = new UserDetailsDao_Impl(this);
            }

            return _userDetailsDao;
         }
      }
   }
}
