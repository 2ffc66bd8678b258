package com.vellevo.len.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.vellevo.len.models.SavedSpreadModel;
import com.vellevo.len.models.UserDetails;

import i1.a0_2;
import i1.h_2;
import i1.k_2;
import i1.l_2;
import i1.x_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import k1.b_2;
import k1.c_2;

import m1.g_2;

import vb.m_2;

import yb.d_2;

/**
 * Room-style data access for the SavedSpreadModel table; each write runs in its own transaction
 * and each read maps rows through the same Converters instance used for writes.
 */
public final class JournalDao_Impl implements JournalDao {
  private final Converters converters = new Converters();
  private final x_2 db;

  private final l_2<SavedSpreadModel> insertionAdapterOfSavedSpreadModel;

  private final k_2<SavedSpreadModel> deletionAdapterOfSavedSpreadModel;

  private final k_2<SavedSpreadModel> updateAdapterOfSavedSpreadModel;

  public JournalDao_Impl(x_2 __db) {
    this.db = __db;
    this.insertionAdapterOfSavedSpreadModel = new l_2<SavedSpreadModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE means a conflicting id inserts nothing and the row is left as it was; the six
        // placeholders must stay in the column order that bind fills.
        return "INSERT OR IGNORE INTO `SavedSpreadModel` (`id`,`spread_tag`,`notes`,`timestamp`,`selectedCardNums`,`userDetails`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(g_2 stmt, SavedSpreadModel entity) {
        // A null id binds SQL NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column picks the next
        // id itself.
        if (entity.getId() == null) {
          stmt.w(1);
        } else {
          stmt.R(1, entity.getId());
        }
        stmt.R(2, entity.getSpread_tag());
        // The table declares notes NOT NULL, so a null here makes the insert fail on that
        // constraint instead of storing an empty value.
        if (entity.getNotes() == null) {
          stmt.w(3);
        } else {
          stmt.o(3, entity.getNotes());
        }
        stmt.R(4, entity.getTimestamp());
        // The card list is stored as one TEXT value; the column is NOT NULL, so a null from the
        // converter makes the write fail.
        final String _tmp = converters.toString(entity.getSelectedCardNums());
        if (_tmp == null) {
          stmt.w(5);
        } else {
          stmt.o(5, _tmp);
        }
        // userDetails is the only nullable text column, so a null converter result is stored as
        // NULL and read back as null.
        final String _tmp_1 = converters.userDetailsToString(entity.getUserDetails());
        if (_tmp_1 == null) {
          stmt.w(6);
        } else {
          stmt.o(6, _tmp_1);
        }
      }
    };
    this.deletionAdapterOfSavedSpreadModel = new k_2<SavedSpreadModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched; an entity with a null id binds NULL, which equals no row, so
        // nothing is deleted.
        return "DELETE FROM `SavedSpreadModel` WHERE `id` = ?";
      }

      @Override
      public void bind(g_2 stmt, SavedSpreadModel entity) {
        if (entity.getId() == null) {
          stmt.w(1);
        } else {
          stmt.R(1, entity.getId());
        }
      }
    };
    this.updateAdapterOfSavedSpreadModel = new k_2<SavedSpreadModel>(__db) {
      @Override
      public String createQuery() {
        // The seventh placeholder is the WHERE id; it gets the same id as the first, so the row
        // keeps its key. OR ABORT rolls back this statement on a constraint failure.
        return "UPDATE OR ABORT `SavedSpreadModel` SET `id` = ?,`spread_tag` = ?,`notes` = ?,`timestamp` = ?,`selectedCardNums` = ?,`userDetails` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(g_2 stmt, SavedSpreadModel entity) {
        if (entity.getId() == null) {
          stmt.w(1);
        } else {
          stmt.R(1, entity.getId());
        }
        stmt.R(2, entity.getSpread_tag());
        if (entity.getNotes() == null) {
          stmt.w(3);
        } else {
          stmt.o(3, entity.getNotes());
        }
        stmt.R(4, entity.getTimestamp());
        final String _tmp = converters.toString(entity.getSelectedCardNums());
        if (_tmp == null) {
          stmt.w(5);
        } else {
          stmt.o(5, _tmp);
        }
        final String _tmp_1 = converters.userDetailsToString(entity.getUserDetails());
        if (_tmp_1 == null) {
          stmt.w(6);
        } else {
          stmt.o(6, _tmp_1);
        }
        // Index 7 feeds the WHERE clause; a null id matches no row and the update changes nothing.
        if (entity.getId() == null) {
          stmt.w(7);
        } else {
          stmt.R(7, entity.getId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object save(final SavedSpreadModel spread, d_2<? super Long> continuation) {
    return h_2.b(db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // The transaction wraps a single statement so a failure before setTransactionSuccessful
          // leaves the table untouched.
          long _result = insertionAdapterOfSavedSpreadModel.insertAndReturnId(spread);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SavedSpreadModel savedSpread, d_2<? super m_2> continuation) {
    return h_2.b(db, true, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        db.beginTransaction();
        try {
          deletionAdapterOfSavedSpreadModel.handle(savedSpread);
          db.setTransactionSuccessful();
          return m_2.a;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SavedSpreadModel savedSpreadModel, d_2<? super m_2> continuation) {
    return h_2.b(db, true, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        db.beginTransaction();
        try {
          updateAdapterOfSavedSpreadModel.handle(savedSpreadModel);
          db.setTransactionSuccessful();
          return m_2.a;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<SavedSpreadModel>> loadAll() {
    // Newest rows first, assuming ids only grow, which AUTOINCREMENT keeps true as long as ids are
    // assigned by the database.
    final String _sql = "SELECT * FROM SavedSpreadModel ORDER BY id DESC";
    final a0_2 statement = a0_2.m(_sql, 0);
    // The query reruns whenever SavedSpreadModel changes, so observers get a fresh list after
    // every save, update or delete.
    return db.getInvalidationTracker().b(new String[]{"SavedSpreadModel"}, false, new Callable<List<SavedSpreadModel>>() {
      @Override
      public List<SavedSpreadModel> call() throws Exception {
        final Cursor cursor = c_2.c(db, statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.a(cursor, "id");
          final int _cursorIndexOfSpreadTag = b_2.a(cursor, "spread_tag");
          final int _cursorIndexOfNotes = b_2.a(cursor, "notes");
          final int _cursorIndexOfTimestamp = b_2.a(cursor, "timestamp");
          final int _cursorIndexOfSelectedCardNums = b_2.a(cursor, "selectedCardNums");
          final int _cursorIndexOfUserDetails = b_2.a(cursor, "userDetails");
          // Sized by the cursor's row count so the list does not regrow; an empty table yields an
          // empty list, never null.
          final List<SavedSpreadModel> _result = new ArrayList<SavedSpreadModel>(cursor.getCount());
          while(cursor.moveToNext()) {
            final SavedSpreadModel _item;
            final Long _tmpId;
            // id is read as a nullable Long to match the entity, even though the primary key is
            // always set for stored rows.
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
            // Constructor argument order must match the SavedSpreadModel field order; reordering
            // columns here silently swaps values.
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
        statement.r();
      }
    });
  }

  @Override
  public Object load(final long id, d_2<? super SavedSpreadModel> continuation) {
    final String _sql = "SELECT * FROM SavedSpreadModel WHERE id=?";
    final a0_2 statement = a0_2.m(_sql, 1);
    int _argIndex = 1;
    statement.R(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return h_2.a(db, false, _cancellationSignal, new Callable<SavedSpreadModel>() {
      @Override
      public SavedSpreadModel call() throws Exception {
        final Cursor cursor = c_2.c(db, statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.a(cursor, "id");
          final int _cursorIndexOfSpreadTag = b_2.a(cursor, "spread_tag");
          final int _cursorIndexOfNotes = b_2.a(cursor, "notes");
          final int _cursorIndexOfTimestamp = b_2.a(cursor, "timestamp");
          final int _cursorIndexOfSelectedCardNums = b_2.a(cursor, "selectedCardNums");
          final int _cursorIndexOfUserDetails = b_2.a(cursor, "userDetails");
          final SavedSpreadModel _result;
          // Only the first row is used; an unknown id returns null rather than throwing.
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
          statement.r();
        }
      }
    }, continuation);
  }

  @Override
  public Object count(d_2<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM SavedSpreadModel";
    final a0_2 statement = a0_2.m(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return h_2.a(db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor cursor = c_2.c(db, statement, false, null);
        try {
          final Integer _result;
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
          statement.r();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<SavedSpreadModel> loadLive(final long id) {
    final String _sql = "SELECT * FROM SavedSpreadModel WHERE id=?";
    final a0_2 statement = a0_2.m(_sql, 1);
    int _argIndex = 1;
    statement.R(_argIndex, id);
    return db.getInvalidationTracker().b(new String[]{"SavedSpreadModel"}, false, new Callable<SavedSpreadModel>() {
      @Override
      public SavedSpreadModel call() throws Exception {
        final Cursor cursor = c_2.c(db, statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.a(cursor, "id");
          final int _cursorIndexOfSpreadTag = b_2.a(cursor, "spread_tag");
          final int _cursorIndexOfNotes = b_2.a(cursor, "notes");
          final int _cursorIndexOfTimestamp = b_2.a(cursor, "timestamp");
          final int _cursorIndexOfSelectedCardNums = b_2.a(cursor, "selectedCardNums");
          final int _cursorIndexOfUserDetails = b_2.a(cursor, "userDetails");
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
        statement.r();
      }
    });
  }
}
