/*
 * Runs LoveDao's lookups through Room's coroutine support. The four description methods delegate
 * to LoveDao's default implementations. The four *Internal methods hand a ready query to
 * firstString. findZodiac and findIdealZodiac bind their own RoomSQLiteQuery and use firstInteger.
 * Both helpers run the query through CoroutinesRoom.execute outside a transaction, with a fresh
 * cancellation signal, and close the cursor even when reading fails.
 */
package com.vellevo.len.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of LoveDao. Each query answers with the first column of its first row, or
 * null when no row matches.
 */
public final class LoveDao_Impl implements LoveDao {
   /**
    * Every query reads through this database, both in CoroutinesRoom.execute and in DBUtil.query.
    */
   private final RoomDatabase __db;

   public LoveDao_Impl(RoomDatabase __db) {
      this.__db = __db;
   }

   /**
    * LoveDao needs no type converters.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object compatibleDescription(int personalZodiac, int partnerZodiac, Continuation<? super String> continuation) {
      return LoveDao.DefaultImpls.compatibleDescription(this, personalZodiac, partnerZodiac, continuation);
   }

   @Override
   public Object idealDescription(int zodiac, int sex, Continuation<? super String> continuation) {
      return LoveDao.DefaultImpls.idealDescription(this, zodiac, sex, continuation);
   }

   @Override
   public Object partnerDescription(int zodiac, int sex, Continuation<? super String> continuation) {
      return LoveDao.DefaultImpls.partnerDescription(this, zodiac, sex, continuation);
   }

   @Override
   public Object personalDescription(int zodiac, int sex, Continuation<? super String> continuation) {
      return LoveDao.DefaultImpls.personalDescription(this, zodiac, sex, continuation);
   }

   @Override
   public Object personalDescriptionInternal(SupportSQLiteQuery query, Continuation<? super String> continuation) {
      // Returns what CoroutinesRoom.execute returns: the text, or the coroutine suspension marker
      // while the query is still running.
      return firstString(query, continuation);
   }

   @Override
   public Object partnerDescriptionInternal(SupportSQLiteQuery query, Continuation<? super String> continuation) {
      return firstString(query, continuation);
   }

   @Override
   public Object compatibleDescriptionInternal(SupportSQLiteQuery query, Continuation<? super String> continuation) {
      return firstString(query, continuation);
   }

   @Override
   public Object idealDescriptionInternal(SupportSQLiteQuery query, Continuation<? super String> continuation) {
      return firstString(query, continuation);
   }

   /**
    * The zodiac of matches.personal whose first (1) or second (2) match is wanted.
    */
   @Override
   public Object findIdealZodiac(int matchNum, int zodiac, Continuation<? super Integer> continuation) {
      // CASE picks the column by matchNum: 1 reads partner1, and any other value, such as 2 or 0,
      // reads partner2. LIMIT 1 keeps a single row if several match.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE ? WHEN 1 THEN partner1 ELSE partner2 END FROM matches WHERE personal = ? LIMIT 1", 2);
      // Argument indexes start at 1 and follow the placeholders in order.
      _statement.bindLong(1, matchNum);
      _statement.bindLong(2, zodiac);
      return firstInteger(_statement, continuation);
   }

   /**
    * The zodiac whose range holds the date, written yyyy-MM-dd.
    */
   @Override
   public Object findZodiac(String date, Continuation<? super Integer> continuation) {
      // The dates are compared as strings, so the range test works for fixed-width yyyy-MM-dd:
      // '2001-05-09' sorts between '2001-05-01' and '2001-05-31'.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT zodiac FROM zodiac WHERE start_date <= ? AND end_date >= ? LIMIT 1", 2);
      // The same date fills both placeholders.
      _statement.bindString(1, date);
      _statement.bindString(2, date);
      return firstInteger(_statement, continuation);
   }

   private Object firstString(final SupportSQLiteQuery query, Continuation<? super String> continuation) {
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      // The false argument runs the query outside a transaction.
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
         @Override
         public String call() {
            // The cursor is not copied, and no cancellation signal is passed to the query itself.
            final Cursor _cursor = DBUtil.query(__db, query, false, null);
            try {
               // An empty result and a NULL first column both give null; otherwise the first row's
               // first column is read as text.
               return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
            } finally {
               _cursor.close();
            }
         }
      }, continuation);
   }

   private Object firstInteger(final RoomSQLiteQuery statement, Continuation<? super Integer> continuation) {
      final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
      return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() {
            final Cursor _cursor = DBUtil.query(__db, statement, false, null);
            try {
               // isNull is checked first because Cursor.getInt turns NULL into 0, which would look
               // like a real zodiac.
               return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : null;
            } finally {
               _cursor.close();
               // Gives the acquired statement back to RoomSQLiteQuery's shared pool after the
               // cursor closes; the statement must not be used after this.
               statement.release();
            }
         }
      }, continuation);
   }
}
