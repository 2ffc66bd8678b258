package com.vellevo.len.journal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * This helper reads the legacy journal database. onCreate and onUpgrade are empty, so the helper
 * itself never creates or migrates the schema.
 */
public final class OldJournalDBHelper extends SQLiteOpenHelper {
    public static final Companion Companion = new Companion(null);
    private static final String OLDJOURNAL_DATABASE_NAME;
    private static final int OLDJOURNAL_DATABASE_VERSION;
    private static final String OLDJOURNAL_TABLE_NAME;

    public OldJournalDBHelper(Context context) {
        // The name is "journal" and the version is 1. Opening a file stored with a different
        // version runs the empty onUpgrade.
        super(context, OLDJOURNAL_DATABASE_NAME, (SQLiteDatabase.CursorFactory) null, OLDJOURNAL_DATABASE_VERSION);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Reads all entries of the legacy journal database, joined with their photos
    public final List<OldJournalEntry> load() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        // The LEFT JOIN keeps entries with no matching images row. Their personal_image and
        // partner_image then read as null.
        Cursor rawQuery = readableDatabase.rawQuery(new StringBuilder("SELECT\n                                            journal.*,\n                                            images.personal AS personal_image,\n                                            images.partner AS partner_image\n                                            FROM ")
                .append(OLDJOURNAL_TABLE_NAME)
                .append("\n                                            LEFT JOIN images ON journal.imageID=images._id")
                .toString(), null);
        try {
        // A null or empty cursor gives an empty list.
        if (rawQuery != null && rawQuery.getCount() > 0) {
            rawQuery.moveToFirst();
            do {
                OldJournalEntry oldJournalEntry = new OldJournalEntry();
                oldJournalEntry.setId(rawQuery.getLong(rawQuery.getColumnIndex("_id")));
                oldJournalEntry.setSaveTime(rawQuery.getLong(rawQuery.getColumnIndex("savetime")));
                String string = rawQuery.getString(rawQuery.getColumnIndex("cards"));
                // Text columns must not be null. A null value throws here and aborts the whole
                // load.
                Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(cursor.getColumnIndex(\"cards\"))");
                oldJournalEntry.setCards(string);
                oldJournalEntry.setSpreadBitmap(rawQuery.getBlob(rawQuery.getColumnIndex("screenshot")));
                oldJournalEntry.setSpreadID(rawQuery.getInt(rawQuery.getColumnIndex("spreadID")));
                String string2 = rawQuery.getString(rawQuery.getColumnIndex("username"));
                Intrinsics.checkNotNullExpressionValue(string2, "cursor.getString(cursor.getColumnIndex(\"username\"))");
                oldJournalEntry.setUsername(string2);
                String string3 = rawQuery.getString(rawQuery.getColumnIndex("userdate"));
                Intrinsics.checkNotNullExpressionValue(string3, "cursor.getString(cursor.getColumnIndex(\"userdate\"))");
                oldJournalEntry.setUserdate(string3);
                // Blob columns may be null, and the setters accept that.
                oldJournalEntry.setPersonalPhoto(rawQuery.getBlob(rawQuery.getColumnIndex("personal_image")));
                oldJournalEntry.setUsersex(rawQuery.getInt(rawQuery.getColumnIndex("usersex")));
                oldJournalEntry.setPartnertype(rawQuery.getInt(rawQuery.getColumnIndex("partnertype")));
                String string4 = rawQuery.getString(rawQuery.getColumnIndex("partnername"));
                Intrinsics.checkNotNullExpressionValue(string4, "cursor.getString(cursor.getColumnIndex(\"partnername\"))");
                oldJournalEntry.setPartnername(string4);
                String string5 = rawQuery.getString(rawQuery.getColumnIndex("partnerdate"));
                Intrinsics.checkNotNullExpressionValue(string5, "cursor.getString(cursor.getColumnIndex(\"partnerdate\"))");
                oldJournalEntry.setPartnerdate(string5);
                oldJournalEntry.setPartnerPhoto(rawQuery.getBlob(rawQuery.getColumnIndex("partner_image")));
                String string6 = rawQuery.getString(rawQuery.getColumnIndex("comment"));
                Intrinsics.checkNotNullExpressionValue(string6, "cursor.getString(cursor.getColumnIndex(\"comment\"))");
                oldJournalEntry.setComment(string6);
                arrayList.add(oldJournalEntry);
            } while (rawQuery.moveToNext());
        }
        } finally {
            if (rawQuery != null) rawQuery.close();
            // The database is closed after reading, so each call to load opens it again.
            readableDatabase.close();
        }
        return arrayList;
    }

    static {
        OLDJOURNAL_DATABASE_NAME = "journal";
        OLDJOURNAL_DATABASE_VERSION = 1;
        OLDJOURNAL_TABLE_NAME = "journal";
    }
}
