/*
 * Stores and reads SavedSpreadModel rows in one SQLite table through a Room database. Writes and
 * one-shot reads are handed to coroutines through CoroutinesRoom, and observable reads become
 * LiveData built by the database's invalidation tracker. Three statement adapters, built once in
 * the constructor, turn an entity into bound statement arguments. A shared Converters instance
 * turns the card-number list and the UserDetails value into text columns and back. Each write runs
 * in its own transaction that is marked successful only after the statement ran, so a thrown
 * exception rolls it back, and reads map cursor columns by name rather than by position.
 */
package com.vellevo.len.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.vellevo.len.models.SavedSpreadModel;
import com.vellevo.len.models.UserDetails;

import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class JournalDao_Impl implements JournalDao {
  /**
   * Used by both the write adapters and the read loops to turn selectedCardNums and userDetails
   * into text and back; the two directions must stay in step or saved rows will not read back as
   * they were written.
   */
  private final Converters converters = new Converters();
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused for every save; INSERT OR IGNORE leaves an existing
   * row with the same id untouched instead of replacing it.
   */
  private final EntityInsertionAdapter<SavedSpreadModel> insertionAdapterOfSavedSpreadModel;

  private final EntityDeletionOrUpdateAdapter<SavedSpreadModel> deletionAdapterOfSavedSpreadModel;

  private final EntityDeletionOrUpdateAdapter<SavedSpreadModel> updateAdapterOfSavedSpreadModel;

  public JournalDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfSavedSpreadModel = new EntityInsertionAdapter<SavedSpreadModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `SavedSpreadModel` (`id`,`spread_tag`,`notes`,`timestamp`,`selectedCardNums`,`userDetails`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSpreadModel entity) {
        // A null id binds SQL NULL, which lets the AUTOINCREMENT key assign the next id; a
        // non-null id is stored as given. Placeholders are numbered from 1 in the column order of
        // the SQL above.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        // spread_tag and timestamp are bound without a null check, matching the NOT NULL
        // declaration of both columns.
        stmt.bindLong(2, entity.getSpread_tag());
        if (entity.getNotes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getNotes());
        }
        stmt.bindLong(4, entity.getTimestamp());
        // Converters flattens the list to one string; a null result is written as SQL NULL rather
        // than as text.
        final String _tmp = converters.toString(entity.getSelectedCardNums());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = converters.userDetailsToString(entity.getUserDetails());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    // Deletion matches on id alone, so the other fields of the passed entity do not matter; a null
    // id binds NULL, and id = NULL matches no row, so nothing is deleted.
    this.deletionAdapterOfSavedSpreadModel = new EntityDeletionOrUpdateAdapter<SavedSpreadModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SavedSpreadModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSpreadModel entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
      }
    };
    // Rewrites every column of the row whose id matches; UPDATE OR ABORT makes a constraint
    // violation throw, which skips setTransactionSuccessful in update and rolls the change back.
    this.updateAdapterOfSavedSpreadModel = new EntityDeletionOrUpdateAdapter<SavedSpreadModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SavedSpreadModel` SET `id` = ?,`spread_tag` = ?,`notes` = ?,`timestamp` = ?,`selectedCardNums` = ?,`userDetails` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedSpreadModel entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getSpread_tag());
        if (entity.getNotes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getNotes());
        }
        stmt.bindLong(4, entity.getTimestamp());
        final String _tmp = converters.toString(entity.getSelectedCardNums());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1 = converters.userDetailsToString(entity.getUserDetails());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Parameter 7 is the WHERE key; binding the same id as parameter 1 keeps the row's key
        // unchanged, and an entity with a null id updates nothing.
        if (entity.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, entity.getId());
        }
      }
    };
  }

  /**
   * Empty because this DAO builds its own Converters instance; JournalDatabase_Impl files this
   * list under JournalDao in its type converter map.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object save(final SavedSpreadModel spread, Continuation<? super Long> continuation) {
    // The true flag asks CoroutinesRoom to run the callable as transactional work, off the
    // caller's thread unless that thread already holds a transaction, and then resumes the
    // continuation with the result.
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Yields the row id of the new row, or -1 when INSERT OR IGNORE skipped it because the
          // id already existed.
          long _result = insertionAdapterOfSavedSpreadModel.insertAndReturnId(spread);
          // Must come after the statement and before endTransaction; if the insert throws, this
          // line is never reached and endTransaction rolls back.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SavedSpreadModel savedSpread, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handle returns the number of deleted rows, which is dropped here, so a caller cannot
          // tell whether a matching row existed.
          deletionAdapterOfSavedSpreadModel.handle(savedSpread);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SavedSpreadModel savedSpreadModel, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // As with delete, the affected-row count is dropped; updating an id that is not in the
          // table ends silently.
          updateAdapterOfSavedSpreadModel.handle(savedSpreadModel);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<SavedSpreadModel>> loadAll() {
    // Highest id first, which for ids assigned by AUTOINCREMENT means the most recently saved
    // spread comes first.
    final String _sql = "SELECT * FROM SavedSpreadModel ORDER BY id DESC";
    // Acquired once and reused on every re-run of the callable below, so it is released only in
    // finalize, not after each run.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData has active observers, any write that invalidates SavedSpreadModel re-runs
    // the callable and posts a fresh list; false means the read is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"SavedSpreadModel"}, false, new Callable<List<SavedSpreadModel>>() {
      @Override
      public List<SavedSpreadModel> call() throws Exception {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          // Columns are found by name once per run, and a missing column throws instead of filling
          // the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfSpreadTag = CursorUtil.getColumnIndexOrThrow(cursor, "spread_tag");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int _cursorIndexOfSelectedCardNums = CursorUtil.getColumnIndexOrThrow(cursor, "selectedCardNums");
          final int _cursorIndexOfUserDetails = CursorUtil.getColumnIndexOrThrow(cursor, "userDetails");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<SavedSpreadModel> _result = new ArrayList<SavedSpreadModel>(cursor.getCount());
          while(cursor.moveToNext()) {
            final SavedSpreadModel _item;
            final Long _tmpId;
            // id is kept as a nullable Long, so SQL NULL becomes null rather than 0.
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpSpread_tag;
            _tmpSpread_tag = cursor.getInt(_cursorIndexOfSpreadTag);
            final String _tmpNotes;
            if (cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfSelectedCardNums)) {
              _tmp = null;
            } else {
              _tmp = cursor.getString(_cursorIndexOfSelectedCardNums);
            }
            final List<Integer> _tmpSelectedCardNums;
            // Decoding is left to Converters even when the column was NULL, so whatever list it
            // returns for null is what the model receives.
            _tmpSelectedCardNums = converters.fromString(_tmp);
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfUserDetails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getString(_cursorIndexOfUserDetails);
            }
            final UserDetails _tmpUserDetails;
            _tmpUserDetails = converters.userDetailsFromString(_tmp_1);
            _item = new SavedSpreadModel(_tmpId,_tmpSpread_tag,_tmpNotes,_tmpTimestamp,_tmpSelectedCardNums,_tmpUserDetails);
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      // The query is released only once the LiveData's callable is collected.
      @Override
      public void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public Object load(final long id, Continuation<? super SavedSpreadModel> continuation) {
    // One-shot read of a single spread by id; the statement is bound once and released in the
    // finally block after its only run.
    final String _sql = "SELECT * FROM SavedSpreadModel WHERE id=?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    statement.bindLong(_argIndex, id);
    // Passed to CoroutinesRoom so that cancelling the calling coroutine can cancel the query while
    // it runs.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<SavedSpreadModel>() {
      @Override
      public SavedSpreadModel call() throws Exception {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfSpreadTag = CursorUtil.getColumnIndexOrThrow(cursor, "spread_tag");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int _cursorIndexOfSelectedCardNums = CursorUtil.getColumnIndexOrThrow(cursor, "selectedCardNums");
          final int _cursorIndexOfUserDetails = CursorUtil.getColumnIndexOrThrow(cursor, "userDetails");
          final SavedSpreadModel _result;
          // Only the first row is read; id is the primary key, so at most one row matches, and no
          // match resumes the caller with null.
          if (cursor.moveToFirst()) {
            final Long _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpSpread_tag;
            _tmpSpread_tag = cursor.getInt(_cursorIndexOfSpreadTag);
            final String _tmpNotes;
            if (cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfSelectedCardNums)) {
              _tmp = null;
            } else {
              _tmp = cursor.getString(_cursorIndexOfSelectedCardNums);
            }
            final List<Integer> _tmpSelectedCardNums;
            _tmpSelectedCardNums = converters.fromString(_tmp);
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfUserDetails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getString(_cursorIndexOfUserDetails);
            }
            final UserDetails _tmpUserDetails;
            _tmpUserDetails = converters.userDetailsFromString(_tmp_1);
            _result = new SavedSpreadModel(_tmpId,_tmpSpread_tag,_tmpNotes,_tmpTimestamp,_tmpSelectedCardNums,_tmpUserDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
          // Released right after use, unlike the LiveData queries, because this statement is never
          // run again.
          statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object count(Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM SavedSpreadModel";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY returns exactly one row, so an empty table gives 0, not
          // null.
          if (cursor.moveToFirst()) {
            final Integer _tmp;
            if (cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
          statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<SavedSpreadModel> loadLive(final long id) {
    // Observable form of load: the same query re-runs after each change to the table, and the
    // LiveData emits null once the row is gone.
    final String _sql = "SELECT * FROM SavedSpreadModel WHERE id=?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once; every re-run reuses this binding, so the LiveData keeps following the same id.
    statement.bindLong(_argIndex, id);
    return db.getInvalidationTracker().createLiveData(new String[]{"SavedSpreadModel"}, false, new Callable<SavedSpreadModel>() {
      @Override
      public SavedSpreadModel call() throws Exception {
        final Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfSpreadTag = CursorUtil.getColumnIndexOrThrow(cursor, "spread_tag");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final int _cursorIndexOfSelectedCardNums = CursorUtil.getColumnIndexOrThrow(cursor, "selectedCardNums");
          final int _cursorIndexOfUserDetails = CursorUtil.getColumnIndexOrThrow(cursor, "userDetails");
          final SavedSpreadModel _result;
          if (cursor.moveToFirst()) {
            final Long _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpSpread_tag;
            _tmpSpread_tag = cursor.getInt(_cursorIndexOfSpreadTag);
            final String _tmpNotes;
            if (cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfSelectedCardNums)) {
              _tmp = null;
            } else {
              _tmp = cursor.getString(_cursorIndexOfSelectedCardNums);
            }
            final List<Integer> _tmpSelectedCardNums;
            _tmpSelectedCardNums = converters.fromString(_tmp);
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfUserDetails)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = cursor.getString(_cursorIndexOfUserDetails);
            }
            final UserDetails _tmpUserDetails;
            _tmpUserDetails = converters.userDetailsFromString(_tmp_1);
            _result = new SavedSpreadModel(_tmpId,_tmpSpread_tag,_tmpNotes,_tmpTimestamp,_tmpSelectedCardNums,_tmpUserDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      // The query is released only once the LiveData's callable is collected.
      @Override
      public void finalize() {
        statement.release();
      }
    });
  }
}
