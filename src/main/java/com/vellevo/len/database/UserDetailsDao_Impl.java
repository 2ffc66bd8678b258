/*
 * Stores and reads a single UserDetails row in the user_details table through Room. The
 * constructor prepares an insertion adapter whose INSERT OR REPLACE statement and bind order
 * follow the nine columns, and save runs that insert inside a transaction on Room's coroutine
 * executor. load returns LiveData that queries again whenever user_details is invalidated and maps
 * the first row back into a UserDetails. Dates pass through Converters as nullable longs. The two
 * enums are stored as their constant names by the private helpers at the end, which throw on any
 * name they don't know.
 */
package com.vellevo.len.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.vellevo.len.models.RelationshipStatus;
import com.vellevo.len.models.UserDetails;
import com.vellevo.len.models.UserSex;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

public final class UserDetailsDao_Impl implements UserDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserDetails> __insertionAdapterOfUserDetails;

  /**
   * One Converters instance serves both bind and load, turning a Date into a timestamp and back.
   */
  private final Converters __converters = new Converters();

  public UserDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, a save whose id matches an existing row deletes that row and writes
    // the new one, so repeated saves with the same id keep a single record.
    this.__insertionAdapterOfUserDetails = new EntityInsertionAdapter<UserDetails>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_details` (`id`,`name`,`birthDate`,`sex`,`relationshipStatus`,`partnerName`,`partnerBirthDate`,`personalPhotoUri`,`partnerPhotoUri`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDetails value) {
        // Placeholders are 1-based and follow the column order in createQuery. id is bound
        // directly, and each other field binds NULL when it is absent.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Long _tmp;
        // A null date gives a null Long and must take the bindNull branch, because unboxing it for
        // bindLong would throw.
        _tmp = __converters.dateToTimestamp(value.getBirthDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getSex() == null) {
          stmt.bindNull(4);
        } else {
          // Enums are stored by name, so renaming a constant makes rows written earlier unreadable
          // by load.
          stmt.bindString(4, __UserSex_enumToString(value.getSex()));
        }
        if (value.getRelationshipStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __RelationshipStatus_enumToString(value.getRelationshipStatus()));
        }
        if (value.getPartnerName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPartnerName());
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getPartnerBirthDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        if (value.getPersonalPhotoUri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPersonalPhotoUri());
        }
        if (value.getPartnerPhotoUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPartnerPhotoUri());
        }
      }
    };
  }

  @Override
  public Object save(final UserDetails userDetails, Continuation<? super Long> continuation) {
    // The true flag asks Room to run the callable on its transaction executor. The explicit begin
    // and end keep the insert atomic, and endTransaction in finally rolls back if the insert
    // throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The id of the written row is returned, and save hands it to the caller as a Long.
          final long _result = __insertionAdapterOfUserDetails.insertAndReturnId(userDetails);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<UserDetails> load() {
    // There is no ORDER BY, so if the table ever held several rows, which one is returned is up to
    // SQLite.
    final String _sql = "SELECT * FROM user_details LIMIT 1";
    // The pooled query takes zero bind arguments. It is kept for the whole life of the LiveData,
    // because call may run again after every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction. The LiveData watches user_details
    // and runs call again after writes such as save.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_details"}, false, new Callable<UserDetails>() {
      @Override
      public UserDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws instead of silently reading
          // the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfRelationshipStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStatus");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfPartnerBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerBirthDate");
          final int _cursorIndexOfPersonalPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "personalPhotoUri");
          final int _cursorIndexOfPartnerPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPhotoUri");
          final UserDetails _result;
          // An empty table yields null, so observers must handle a null UserDetails until the
          // first save.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Date _tmpBirthDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfBirthDate);
            }
            // The converter maps a null timestamp back to a null Date, which keeps an unset birth
            // date unset.
            _tmpBirthDate = __converters.fromTimestamp(_tmp);
            final UserSex _tmpSex;
            // The text is passed on without an isNull check, and the helper maps null to null. An
            // unrecognised stored name makes the LiveData query throw.
            _tmpSex = __UserSex_stringToEnum(_cursor.getString(_cursorIndexOfSex));
            final RelationshipStatus _tmpRelationshipStatus;
            _tmpRelationshipStatus = __RelationshipStatus_stringToEnum(_cursor.getString(_cursorIndexOfRelationshipStatus));
            final String _tmpPartnerName;
            if (_cursor.isNull(_cursorIndexOfPartnerName)) {
              _tmpPartnerName = null;
            } else {
              _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            }
            final Date _tmpPartnerBirthDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPartnerBirthDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfPartnerBirthDate);
            }
            _tmpPartnerBirthDate = __converters.fromTimestamp(_tmp_1);
            final String _tmpPersonalPhotoUri;
            if (_cursor.isNull(_cursorIndexOfPersonalPhotoUri)) {
              _tmpPersonalPhotoUri = null;
            } else {
              _tmpPersonalPhotoUri = _cursor.getString(_cursorIndexOfPersonalPhotoUri);
            }
            final String _tmpPartnerPhotoUri;
            if (_cursor.isNull(_cursorIndexOfPartnerPhotoUri)) {
              _tmpPartnerPhotoUri = null;
            } else {
              _tmpPartnerPhotoUri = _cursor.getString(_cursorIndexOfPartnerPhotoUri);
            }
            // The constructor arguments follow the entity's parameter order; swapping the two
            // String or two Date positions would compile but mix up fields.
            _result = new UserDetails(_tmpId,_tmpName,_tmpBirthDate,_tmpSex,_tmpRelationshipStatus,_tmpPartnerName,_tmpPartnerBirthDate,_tmpPersonalPhotoUri,_tmpPartnerPhotoUri);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement to RoomSQLiteQuery once this Callable is garbage-collected,
        // rather than after each query run.
        _statement.release();
      }
    });
  }

  private String __RelationshipStatus_enumToString(RelationshipStatus _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case NOT_SELECTED: return "NOT_SELECTED";
      case HAVE_PARTNER: return "HAVE_PARTNER";
      case DONTHAVE_PARTNER: return "DONTHAVE_PARTNER";
      case DREAM_ABOUT_SOMEONE: return "DREAM_ABOUT_SOMEONE";
      // Any RelationshipStatus constant without a case here throws, which makes save fail inside
      // bind.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }}
  }

  private String __UserSex_enumToString(UserSex _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case MALE: return "MALE";
      case FEMALE: return "FEMALE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }}
  }

  /**
   * The match is exact and case-sensitive, so stored text such as "have_partner" or an old
   * constant name throws instead of mapping.
   */
  private RelationshipStatus __RelationshipStatus_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "NOT_SELECTED": return RelationshipStatus.NOT_SELECTED;
      case "HAVE_PARTNER": return RelationshipStatus.HAVE_PARTNER;
      case "DONTHAVE_PARTNER": return RelationshipStatus.DONTHAVE_PARTNER;
      case "DREAM_ABOUT_SOMEONE": return RelationshipStatus.DREAM_ABOUT_SOMEONE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }

  /**
   * Mirrors the enum-to-string helper for UserSex; any stored text other than MALE or FEMALE
   * throws.
   */
  private UserSex __UserSex_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "MALE": return UserSex.MALE;
      case "FEMALE": return UserSex.FEMALE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }

  /**
   * Empty because this DAO names no converter that has to be supplied from outside; it builds its
   * own Converters above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
