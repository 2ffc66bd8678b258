/*
 * Implements SpreadsDao against a Room database for queries that arrive already built as
 * SupportSQLiteQuery objects. Each method with Internal in its name runs its query and turns
 * cursor rows into CardModel, HintModel, SpreadCategoryModel or SpreadModel through one of four
 * private converters. The suspending variants run through CoroutinesRoom.execute, and the
 * InternalLive variants through the invalidation tracker, so they query again after writes to the
 * tables they list. The other public methods hand this object to SpreadsDao.DefaultImpls. The only
 * state the methods share is the database held in __db.
 */
package com.vellevo.len.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import com.vellevo.len.models.CardModel;
import com.vellevo.len.models.HintModel;
import com.vellevo.len.models.SpreadCategoryModel;
import com.vellevo.len.models.SpreadModel;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SpreadsDao_Impl implements SpreadsDao {
  // Database every query runs on and whose invalidation tracker drives the LiveData results; set
  // once in the constructor and never replaced.
  private final RoomDatabase __db;

  public SpreadsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns the first row as a CardModel, or null when the query yields no rows; any further rows
  // are ignored. The false argument runs the Callable outside a transaction, and Room's coroutine
  // support completes the given continuation with the result.
  @Override
  public Object loadCardInternal(final SupportSQLiteQuery _internalQuery,
      Continuation<? super CardModel> continuation) {
    // Handed to CoroutinesRoom.execute, which signals it if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<CardModel>() {
      @Override
      public CardModel call() throws Exception {
        // No copy of the cursor is requested, and no cancellation signal is passed to the query
        // itself.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // moveToFirst is false only on an empty result, which is the one case that yields null.
          if(_cursor.moveToFirst()) {
            return __entityCursorConverter_comVellevoLenModelsCardModel(_cursor);
          } else {
            return null;
          }
        } finally {
          // Runs on both the return and the exception path, so a failure inside the converter
          // still releases the cursor.
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Maps every row, in the query's own order, to a CardModel; a query with no rows gives an empty
  // list, never null.
  @Override
  public Object loadCardsInternal(final SupportSQLiteQuery _internalQuery,
      Continuation<? super List<CardModel>> continuation) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<List<CardModel>>() {
      @Override
      public List<CardModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          // getCount sizes the list to the row count up front, e.g. 5 rows gives capacity 5, so
          // adding never has to grow it.
          final List<CardModel> _result = new ArrayList<CardModel>(_cursor.getCount());
          // A fresh cursor sits before the first row, so moveToNext lands on row 0 first and
          // returns false after the last row.
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comVellevoLenModelsCardModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Same list pattern as loadCardsInternal, with rows mapped through the category converter, which
  // reads only id, name and pos.
  @Override
  public Object loadCategoriesInternal(final SupportSQLiteQuery _internalQuery,
      Continuation<? super List<SpreadCategoryModel>> continuation) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<List<SpreadCategoryModel>>() {
      @Override
      public List<SpreadCategoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<SpreadCategoryModel> _result = new ArrayList<SpreadCategoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comVellevoLenModelsSpreadCategoryModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Rows become HintModel objects; columns the query leaves out become 0 or null instead of
  // causing an error.
  @Override
  public Object loadHintsInternal(final SupportSQLiteQuery _internalQuery,
      Continuation<? super List<HintModel>> continuation) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<List<HintModel>>() {
      @Override
      public List<HintModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<HintModel> _result = new ArrayList<HintModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comVellevoLenModelsHintModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Single-row counterpart of loadSpreadsInternal: first row or null. Rows are read by column
  // name, so a query built on spreadFields supplies the name and description aliases the converter
  // expects.
  @Override
  public Object loadSpreadInternal(final SupportSQLiteQuery _internalQuery,
      Continuation<? super SpreadModel> continuation) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<SpreadModel>() {
      @Override
      public SpreadModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          if(_cursor.moveToFirst()) {
            return __entityCursorConverter_comVellevoLenModelsSpreadModel(_cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // The list keeps the row order the query produces; no sorting happens here.
  @Override
  public Object loadSpreadsInternal(final SupportSQLiteQuery _internalQuery,
      Continuation<? super List<SpreadModel>> continuation) {
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false,_cancellationSignal,new Callable<List<SpreadModel>>() {
      @Override
      public List<SpreadModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<SpreadModel> _result = new ArrayList<SpreadModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comVellevoLenModelsSpreadModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Reads the row by column name, so the query may return the columns in any order and may include
  // extra ones; the four indexes are looked up again for every row. A column missing from the
  // result (index -1) leaves id and num at 0 and name or description null, and SQL NULL text also
  // becomes null.
  private CardModel __entityCursorConverter_comVellevoLenModelsCardModel(final Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfNum = cursor.getColumnIndex("num");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final CardModel _result;
    final int _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final int _tmpNum;
    if (_cursorIndexOfNum == -1) {
      _tmpNum = 0;
    } else {
      _tmpNum = cursor.getInt(_cursorIndexOfNum);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      // isNull is checked before getString, so a NULL value stays null and remains distinct from
      // empty text.
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
    }
    // Values go in the order id, num, name, description; id and num are both int, so swapping them
    // here would go unnoticed by the compiler.
    _result = new CardModel(_tmpId,_tmpNum,_tmpName,_tmpDescription);
    return _result;
  }

  // Builds a HintModel from six columns: three integers (id, spread_id, card_num) that default to
  // 0 when absent, and three strings that default to null when absent or NULL. hint_position_json
  // is kept as raw text; no JSON parsing happens here.
  private HintModel __entityCursorConverter_comVellevoLenModelsHintModel(
       final Cursor cursor) {
    final HintModel _result;
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfSpreadId = cursor.getColumnIndex("spread_id");
    final int _cursorIndexOfCardNum = cursor.getColumnIndex("card_num");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfHintPositionJson = cursor.getColumnIndex("hint_position_json");
    final int _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final int _tmpSpreadId;
    if (_cursorIndexOfSpreadId == -1) {
      _tmpSpreadId = 0;
    } else {
      _tmpSpreadId = cursor.getInt(_cursorIndexOfSpreadId);
    }
    final int _tmpCardNum;
    if (_cursorIndexOfCardNum == -1) {
      _tmpCardNum = 0;
    } else {
      _tmpCardNum = cursor.getInt(_cursorIndexOfCardNum);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
    }
    final String _tmpHintPositionJson;
    if (_cursorIndexOfHintPositionJson == -1) {
      _tmpHintPositionJson = null;
    } else {
      if (cursor.isNull(_cursorIndexOfHintPositionJson)) {
        _tmpHintPositionJson = null;
      } else {
        _tmpHintPositionJson = cursor.getString(_cursorIndexOfHintPositionJson);
      }
    }
    // id, spread_id and card_num are all int, so only their positions here keep them from being
    // mixed up.
    _result = new HintModel(_tmpId,_tmpSpreadId,_tmpCardNum,_tmpName,_tmpDescription,_tmpHintPositionJson);
    return _result;
  }

  // Reads id, name and pos; a result lacking pos gives 0, which cannot be told apart from a stored
  // position of 0.
  private SpreadCategoryModel __entityCursorConverter_comVellevoLenModelsSpreadCategoryModel(
      final Cursor cursor) {
    final SpreadCategoryModel _result;
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfPos = cursor.getColumnIndex("pos");
    final int _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final int _tmpPos;
    if (_cursorIndexOfPos == -1) {
      _tmpPos = 0;
    } else {
      _tmpPos = cursor.getInt(_cursorIndexOfPos);
    }
    _result = new SpreadCategoryModel(_tmpId,_tmpName,_tmpPos);
    return _result;
  }

  // Reads the twelve columns that spreadFields lists, under the same names, so a query built on
  // that fragment fills every field. Absent integer and float columns give 0, and absent or NULL
  // strings give null.
  private SpreadModel __entityCursorConverter_comVellevoLenModelsSpreadModel(
      final Cursor cursor) {
    final SpreadModel _result;
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCategoryId = cursor.getColumnIndex("category_id");
    // With spreadFields, name and description are already the localized-or-default values chosen
    // in SQL, not the raw spread columns.
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfDescription = cursor.getColumnIndex("description");
    final int _cursorIndexOfPos = cursor.getColumnIndex("pos");
    final int _cursorIndexOfTag = cursor.getColumnIndex("tag");
    final int _cursorIndexOfNumberOfCards = cursor.getColumnIndex("number_of_cards");
    final int _cursorIndexOfCardsSize = cursor.getColumnIndex("cards_size");
    final int _cursorIndexOfCardsPositionsJson = cursor.getColumnIndex("cards_positions_json");
    final int _cursorIndexOfIsFree = cursor.getColumnIndex("is_free");
    final int _cursorIndexOfPersonalCardsPositionsJson = cursor.getColumnIndex("personal_cards_positions_json");
    final int _cursorIndexOfSelectedCardsOffset = cursor.getColumnIndex("selected_cards_offset");
    final int _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final int _tmpCategoryId;
    if (_cursorIndexOfCategoryId == -1) {
      _tmpCategoryId = 0;
    } else {
      _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
    }
    final String _tmpName;
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
    }
    final int _tmpPos;
    if (_cursorIndexOfPos == -1) {
      _tmpPos = 0;
    } else {
      _tmpPos = cursor.getInt(_cursorIndexOfPos);
    }
    final int _tmpTag;
    if (_cursorIndexOfTag == -1) {
      _tmpTag = 0;
    } else {
      _tmpTag = cursor.getInt(_cursorIndexOfTag);
    }
    final int _tmpNumberOfCards;
    if (_cursorIndexOfNumberOfCards == -1) {
      _tmpNumberOfCards = 0;
    } else {
      _tmpNumberOfCards = cursor.getInt(_cursorIndexOfNumberOfCards);
    }
    // cards_size is read as a float; an absent column gives 0f.
    final float _tmpCardsSize;
    if (_cursorIndexOfCardsSize == -1) {
      _tmpCardsSize = 0;
    } else {
      _tmpCardsSize = cursor.getFloat(_cursorIndexOfCardsSize);
    }
    final String _tmpCardsPositionsJson;
    if (_cursorIndexOfCardsPositionsJson == -1) {
      _tmpCardsPositionsJson = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCardsPositionsJson)) {
        _tmpCardsPositionsJson = null;
      } else {
        _tmpCardsPositionsJson = cursor.getString(_cursorIndexOfCardsPositionsJson);
      }
    }
    // is_free is stored as an integer: any non-zero value, e.g. 1 or 2, gives true, 0 gives false,
    // and an absent column gives false.
    final boolean _tmpIsFree;
    if (_cursorIndexOfIsFree == -1) {
      _tmpIsFree = false;
    } else {
      _tmpIsFree = cursor.getInt(_cursorIndexOfIsFree) != 0;
    }
    final String _tmpPersonalCardsPositionsJson;
    if (_cursorIndexOfPersonalCardsPositionsJson == -1) {
      _tmpPersonalCardsPositionsJson = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPersonalCardsPositionsJson)) {
        _tmpPersonalCardsPositionsJson = null;
      } else {
        _tmpPersonalCardsPositionsJson = cursor.getString(_cursorIndexOfPersonalCardsPositionsJson);
      }
    }
    // Like cards_size, read as a float, with 0 as the default when the column is absent.
    final float _tmpSelectedCardsOffset;
    if (_cursorIndexOfSelectedCardsOffset == -1) {
      _tmpSelectedCardsOffset = 0;
    } else {
      _tmpSelectedCardsOffset = cursor.getFloat(_cursorIndexOfSelectedCardsOffset);
    }
    // Twelve positional arguments, with several int, float and String values side by side, so this
    // order has to stay in step with the SpreadModel constructor.
    _result = new SpreadModel(_tmpId,_tmpCategoryId,_tmpName,_tmpDescription,_tmpPos,_tmpTag,_tmpNumberOfCards,_tmpCardsSize,_tmpCardsPositionsJson,_tmpIsFree,_tmpPersonalCardsPositionsJson,_tmpSelectedCardsOffset);
    return _result;
  }

  // Empty because every column is read with plain Cursor getters and no type converter is
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Each public method without Internal in its name passes this object to SpreadsDao.DefaultImpls,
  // so its behaviour is defined there and in BaseSpreadsDao.
  @Override
  public Object loadAllSpreads(Continuation<? super List<SpreadModel>> continuation) {
    return SpreadsDao.DefaultImpls.loadAllSpreads(this, continuation);
  }

  @Override
  public Object loadCard(int id, Continuation<? super CardModel> continuation) {
    return SpreadsDao.DefaultImpls.loadCard(this, id, continuation);
  }

  // Wraps the query in LiveData from the invalidation tracker. The Callable runs when the LiveData
  // becomes active and again after writes to the card table, and it delivers the first row or
  // null. Only card is observed, whatever tables the passed query reads; false means no
  // transaction wraps the query.
  @Override
  public LiveData<CardModel> loadCardInternalLive(final SupportSQLiteQuery _internalQuery) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"card"}, false, new Callable<CardModel>() {
      @Override
      public CardModel call() throws Exception {
        // Each activation or invalidation runs the query afresh on a new cursor, and that cursor
        // is closed before the value is delivered.
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          if(_cursor.moveToFirst()) {
            return __entityCursorConverter_comVellevoLenModelsCardModel(_cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<CardModel> loadCardLive(int id) {
    return SpreadsDao.DefaultImpls.loadCardLive(this, id);
  }

  @Override
  public Object loadCards(Continuation<? super List<CardModel>> continuation) {
    return SpreadsDao.DefaultImpls.loadCards(this, continuation);
  }

  // List form of loadCardInternalLive, also observing only card; each run builds a fresh list,
  // which is empty when no rows match.
  @Override
  public LiveData<List<CardModel>> loadCardsInternalLive(final SupportSQLiteQuery _internalQuery) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"card"}, false, new Callable<List<CardModel>>() {
      @Override
      public List<CardModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<CardModel> _result = new ArrayList<CardModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comVellevoLenModelsCardModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<CardModel>> loadCardsLive() {
    return SpreadsDao.DefaultImpls.loadCardsLive(this);
  }

  @Override
  public Object loadCategories(Continuation<? super List<SpreadCategoryModel>> continuation) {
    return SpreadsDao.DefaultImpls.loadCategories(this, continuation);
  }

  // Queries again after writes to the category table and rebuilds the result list from scratch
  // each time.
  @Override
  public LiveData<List<SpreadCategoryModel>> loadCategoryModelsInternalLive(final SupportSQLiteQuery _internalQuery) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"category"}, false, new Callable<List<SpreadCategoryModel>>() {
      @Override
      public List<SpreadCategoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<SpreadCategoryModel> _result = new ArrayList<SpreadCategoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comVellevoLenModelsSpreadCategoryModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<SpreadCategoryModel>> loadCategoryModelsLive() {
    return SpreadsDao.DefaultImpls.loadCategoryModelsLive(this);
  }

  @Override
  public Object loadHints(int spreadId, Continuation<? super List<HintModel>> continuation) {
    return SpreadsDao.DefaultImpls.loadHints(this, spreadId, continuation);
  }

  // Observes the hint table; every invalidation runs the whole query again and maps all rows anew.
  @Override
  public LiveData<List<HintModel>> loadHintsInternalLive(final SupportSQLiteQuery _internalQuery) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"hint"}, false, new Callable<List<HintModel>>() {
      @Override
      public List<HintModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<HintModel> _result = new ArrayList<HintModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comVellevoLenModelsHintModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Passes the tag argument unchanged to the default body.
  @Override
  public LiveData<List<HintModel>> loadHintsLive(int tag) {
    return SpreadsDao.DefaultImpls.loadHintsLive(this, tag);
  }

  @Override
  public Object loadSpread(int id, Continuation<? super SpreadModel> continuation) {
    return SpreadsDao.DefaultImpls.loadSpread(this, id, continuation);
  }

  @Override
  public Object loadSpreadByTag(int tag, Continuation<? super SpreadModel> continuation) {
    return SpreadsDao.DefaultImpls.loadSpreadByTag(this, tag, continuation);
  }

  @Override
  public LiveData<SpreadModel> loadSpreadByTagLive(int tag) {
    return SpreadsDao.DefaultImpls.loadSpreadByTagLive(this, tag);
  }

  // Observes both spread and spread_lang, so a change to a localized name or description also
  // triggers a new query and delivers a new SpreadModel, or null when no row matches.
  @Override
  public LiveData<SpreadModel> loadSpreadInternalLive(final SupportSQLiteQuery _internalQuery) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"spread", "spread_lang"}, false, new Callable<SpreadModel>() {
      @Override
      public SpreadModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          if(_cursor.moveToFirst()) {
            return __entityCursorConverter_comVellevoLenModelsSpreadModel(_cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Object loadSpreads(int categoryId, Continuation<? super List<SpreadModel>> continuation) {
    return SpreadsDao.DefaultImpls.loadSpreads(this, categoryId, continuation);
  }

  // Observes only the spread table, so writes that touch spread_lang alone do not trigger a new
  // query for this list.
  @Override
  public LiveData<List<SpreadModel>> loadSpreadsInternalLive(final SupportSQLiteQuery _internalQuery) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"spread"}, false, new Callable<List<SpreadModel>>() {
      @Override
      public List<SpreadModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _internalQuery, false, null);
        try {
          final List<SpreadModel> _result = new ArrayList<SpreadModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_comVellevoLenModelsSpreadModel(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<SpreadModel>> loadSpreadsLive() {
    return SpreadsDao.DefaultImpls.loadSpreadsLive(this);
  }

  // Returns the column-list fragment from SpreadsDao.DefaultImpls instead of holding its own copy
  // of the SQL.
  @Override
  public String spreadFields() {
    return SpreadsDao.DefaultImpls.spreadFields(this);
  }
}
