/*
 * Builds and opens the SQLite store behind SpreadsDatabase through Room. createOpenHelper wires a
 * RoomOpenHelper delegate that does four things: it creates the five tables spread, spread_lang,
 * category, hint and card with their indices, it records the schema hash in room_master_table, it
 * drops the tables again for a rebuild, and it checks an existing file against the same column and
 * index description. createInvalidationTracker lists the same five tables so observers learn of
 * writes, and clearAllTables empties them. spreadDao hands out one lazily built SpreadsDao_Impl
 * bound to this instance. The table list is repeated in the create, drop, validate, track and
 * clear paths, so a schema change must touch each of them.
 */
package com.vellevo.len.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class SpreadsDatabase_Impl extends SpreadsDatabase {
  /**
   * Volatile so that the unlocked read in spreadDao sees an instance only after it has been fully
   * built inside the synchronized block.
   */
  private volatile SpreadsDao _spreadsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 24 is the schema version handed to Room. The two strings after the delegate are the identity
    // hash that createAllTables writes into room_master_table and a second hash that Room also
    // accepts; Room checks them when the database opens.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(24) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL, and id is the only primary key with no AUTOINCREMENT, so
        // inserted rows must carry their own ids. onValidateSchema expects exactly these names,
        // types and nullability, so an edit here needs the matching edit there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `spread` (`id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `pos` INTEGER NOT NULL, `tag` INTEGER NOT NULL, `number_of_cards` INTEGER NOT NULL, `cards_size` REAL NOT NULL, `cards_positions_json` TEXT NOT NULL, `is_free` INTEGER NOT NULL, `personal_cards_positions_json` TEXT NOT NULL, `selected_cards_offset` REAL NOT NULL, PRIMARY KEY(`id`))");
        // Index names are repeated in onValidateSchema, so renaming an index here without changing
        // it there makes validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `spread_tag` ON `spread` (`tag`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `spread_category_id` ON `spread` (`category_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `spread_lang` (`id` INTEGER NOT NULL, `spread_id` INTEGER NOT NULL, `lang` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The composite order spread_id then lang lets SQLite use this index both for lookups by
        // spread_id alone and for lookups by spread_id with lang.
        db.execSQL("CREATE INDEX IF NOT EXISTS `spread_id_lang` ON `spread_lang` (`spread_id`, `lang`)");
        // category gets no index, and validation expects an empty index set for it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `pos` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `hint` (`id` INTEGER NOT NULL, `spread_id` INTEGER NOT NULL, `card_num` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `hint_position_json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `hint_spread_id` ON `hint` (`spread_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `card` (`id` INTEGER NOT NULL, `num` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `card_num` ON `card` (`num`)");
        // The INSERT OR REPLACE on a fixed id keeps exactly one row, which holds the identity hash
        // that Room compares with the one passed to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '31f2a0cb23ce087d7cfb4454237a576b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the five entity tables are dropped and room_master_table stays. IF EXISTS lets this
        // run without failing on a file where some of the tables are missing, as when Room
        // rebuilds destructively and then calls createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `spread`");
        db.execSQL("DROP TABLE IF EXISTS `spread_lang`");
        db.execSQL("DROP TABLE IF EXISTS `category`");
        db.execSQL("DROP TABLE IF EXISTS `hint`");
        db.execSQL("DROP TABLE IF EXISTS `card`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks do nothing here; only a null check remains.
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks do nothing here; only a null check remains.
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set first so later calls through the base class reach this open connection.
        // The invalidation tracker then sets up its change tracking on it before any callback's
        // onOpen runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes the triggers Room keeps for syncing FTS content, so that migrations can alter
        // tables. None of the tables created above is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each block below builds the expected TableInfo and compares it with what TableInfo.read
        // finds in the file. The first mismatch returns a failing result whose message holds both
        // dumps, and Room treats the migration as broken. The Column arguments are, in order:
        // name, declared type, the NOT NULL flag, the primary-key position (1 for id, 0
        // otherwise), no default value, and the origin.
        final HashMap<String, TableInfo.Column> _columnsSpread = new HashMap<String, TableInfo.Column>(12);
        _columnsSpread.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("number_of_cards", new TableInfo.Column("number_of_cards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("cards_size", new TableInfo.Column("cards_size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("cards_positions_json", new TableInfo.Column("cards_positions_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("is_free", new TableInfo.Column("is_free", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("personal_cards_positions_json", new TableInfo.Column("personal_cards_positions_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpread.put("selected_cards_offset", new TableInfo.Column("selected_cards_offset", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, so SQLite does not enforce category_id. A live table that
        // gained a foreign key would therefore fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpread = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpread = new HashSet<TableInfo.Index>(2);
        _indicesSpread.add(new TableInfo.Index("spread_tag", false, Arrays.asList("tag")));
        _indicesSpread.add(new TableInfo.Index("spread_category_id", false, Arrays.asList("category_id")));
        final TableInfo _infoSpread = new TableInfo("spread", _columnsSpread, _foreignKeysSpread, _indicesSpread);
        // TableInfo.read describes the table as it exists in the file. If the table is missing,
        // the description has no columns and the equals check fails.
        final TableInfo _existingSpread = TableInfo.read(db, "spread");
        if (! _infoSpread.equals(_existingSpread)) {
          return new RoomOpenHelper.ValidationResult(false, "spread(com.vellevo.len.models.SpreadModel).\n"
                  + " Expected:\n" + _infoSpread + "\n"
                  + " Found:\n" + _existingSpread);
        }
        // Same check for spread_lang. The expected index lists spread_id before lang, and
        // reversing that order counts as a mismatch.
        final HashMap<String, TableInfo.Column> _columnsSpreadLang = new HashMap<String, TableInfo.Column>(5);
        _columnsSpreadLang.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadLang.put("spread_id", new TableInfo.Column("spread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadLang.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadLang.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpreadLang.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpreadLang = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpreadLang = new HashSet<TableInfo.Index>(1);
        _indicesSpreadLang.add(new TableInfo.Index("spread_id_lang", false, Arrays.asList("spread_id", "lang")));
        final TableInfo _infoSpreadLang = new TableInfo("spread_lang", _columnsSpreadLang, _foreignKeysSpreadLang, _indicesSpreadLang);
        final TableInfo _existingSpreadLang = TableInfo.read(db, "spread_lang");
        if (! _infoSpreadLang.equals(_existingSpreadLang)) {
          return new RoomOpenHelper.ValidationResult(false, "spread_lang(com.vellevo.len.models.SpreadLangModel).\n"
                  + " Expected:\n" + _infoSpreadLang + "\n"
                  + " Found:\n" + _existingSpreadLang);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        // category is expected to have zero indices, which matches createAllTables.
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(com.vellevo.len.models.SpreadCategoryModel).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // hint is validated the same way and expects a single index, on spread_id.
        final HashMap<String, TableInfo.Column> _columnsHint = new HashMap<String, TableInfo.Column>(6);
        _columnsHint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHint.put("spread_id", new TableInfo.Column("spread_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHint.put("card_num", new TableInfo.Column("card_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHint.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHint.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHint.put("hint_position_json", new TableInfo.Column("hint_position_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHint = new HashSet<TableInfo.Index>(1);
        _indicesHint.add(new TableInfo.Index("hint_spread_id", false, Arrays.asList("spread_id")));
        final TableInfo _infoHint = new TableInfo("hint", _columnsHint, _foreignKeysHint, _indicesHint);
        final TableInfo _existingHint = TableInfo.read(db, "hint");
        if (! _infoHint.equals(_existingHint)) {
          return new RoomOpenHelper.ValidationResult(false, "hint(com.vellevo.len.models.HintModel).\n"
                  + " Expected:\n" + _infoHint + "\n"
                  + " Found:\n" + _existingHint);
        }
        // card is the last table checked; its expected index is on num.
        final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(4);
        _columnsCard.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCard.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(1);
        _indicesCard.add(new TableInfo.Index("card_num", false, Arrays.asList("num")));
        final TableInfo _infoCard = new TableInfo("card", _columnsCard, _foreignKeysCard, _indicesCard);
        final TableInfo _existingCard = TableInfo.read(db, "card");
        if (! _infoCard.equals(_existingCard)) {
          return new RoomOpenHelper.ValidationResult(false, "card(com.vellevo.len.models.CardModel).\n"
                  + " Expected:\n" + _infoCard + "\n"
                  + " Found:\n" + _existingCard);
        }
        // This is reached only when all five tables match their descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "31f2a0cb23ce087d7cfb4454237a576b", "10a26d6b7f748175be542d4ac00313cf");
    // The context comes from the RoomDatabase configuration, and a null context is rejected before
    // any helper is built.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configured factory chooses the concrete helper. Because the callback is _openCallback,
    // create, upgrade and open events are routed to the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views; only the five
    // listed tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "spread","spread_lang","category","hint","card");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless the builder allowed main-thread queries, because
    // the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so either every table is emptied or, if one delete
      // throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `spread`");
      _db.execSQL("DELETE FROM `spread_lang`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `hint`");
      _db.execSQL("DELETE FROM `card`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed delete still rolls back and releases the write
      // lock.
      super.endTransaction();
      // The full checkpoint moves the WAL contents into the main file, and the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller still holds an outer
      // transaction, the rows are gone but the file space is not reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converter requirements are keyed by DAO class; Room checks each listed converter class
    // against those supplied to the database builder.
    _typeConvertersMap.put(SpreadsDao.class, SpreadsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SpreadsDao spreadDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside synchronized
    // stops two racing threads from each building a DAO.
    if (_spreadsDao != null) {
      return _spreadsDao;
    } else {
      synchronized(this) {
        if(_spreadsDao == null) {
          _spreadsDao = new SpreadsDao_Impl(this);
        }
        return _spreadsDao;
      }
    }
  }
}
