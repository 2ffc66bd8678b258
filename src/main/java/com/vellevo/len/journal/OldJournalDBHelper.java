/*
 * Opens the legacy SQLite journal database at version 1 and reads every journal row into
 * OldJournalEntry objects. onCreate and onUpgrade do nothing, so the journal and images tables
 * must already exist for load to work. load joins each journal row to its images row through
 * imageID and copies column values into a new entry. It then closes both the cursor and the
 * database before returning the list.
 */
package com.vellevo.len.journal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class OldJournalDBHelper extends SQLiteOpenHelper {
    public static final Companion Companion = new Companion(null);
    private static final String OLDJOURNAL_DATABASE_NAME;
    private static final int OLDJOURNAL_DATABASE_VERSION;
    private static final String OLDJOURNAL_TABLE_NAME;

    public OldJournalDBHelper(Context context) {
        // A null CursorFactory selects the default cursor type; version 1 means the empty
        // onUpgrade could only run for a stored version below 1.
        super(context, OLDJOURNAL_DATABASE_NAME, (SQLiteDatabase.CursorFactory) null, OLDJOURNAL_DATABASE_VERSION);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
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
        // The first open can trigger onCreate or onUpgrade, and both are no-ops.
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList entries = new ArrayList();
        // The LEFT JOIN keeps journal rows with no matching images row. For those rows
        // personal_image and partner_image are NULL, so getBlob returns null for both photos.
        Cursor cursor = readableDatabase.rawQuery(new StringBuilder("SELECT\n                                            journal.*,\n                                            images.personal AS personal_image,\n                                            images.partner AS partner_image\n                                            FROM ")
                .append(OLDJOURNAL_TABLE_NAME)
                .append("\n                                            LEFT JOIN images ON journal.imageID=images._id")
                .toString(), null);
        try {
        // A null or empty cursor skips the loop and returns an empty list. The do-while depends on
        // moveToFirst having placed the cursor on the first row.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                OldJournalEntry oldJournalEntry = new OldJournalEntry();
                // Each named column must be present in the joined result, because its index comes
                // from getColumnIndex by name.
                oldJournalEntry.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                oldJournalEntry.setSaveTime(cursor.getLong(cursor.getColumnIndex("savetime")));
                String cards = cursor.getString(cursor.getColumnIndex("cards"));
                // The string columns go through non-null checks. A NULL in cards, username,
                // userdate, partnername, partnerdate or comment throws and aborts the whole load,
                // while the finally block still closes everything.
                Intrinsics.checkNotNullExpressionValue(cards, "cursor.getString(cursor.getColumnIndex(\"cards\"))");
                oldJournalEntry.setCards(cards);
                // Blob columns are copied as raw byte arrays and may be null; nothing is decoded
                // here.
                oldJournalEntry.setSpreadBitmap(cursor.getBlob(cursor.getColumnIndex("screenshot")));
                oldJournalEntry.setSpreadID(cursor.getInt(cursor.getColumnIndex("spreadID")));
                String username = cursor.getString(cursor.getColumnIndex("username"));
                Intrinsics.checkNotNullExpressionValue(username, "cursor.getString(cursor.getColumnIndex(\"username\"))");
                oldJournalEntry.setUsername(username);
                String userdate = cursor.getString(cursor.getColumnIndex("userdate"));
                Intrinsics.checkNotNullExpressionValue(userdate, "cursor.getString(cursor.getColumnIndex(\"userdate\"))");
                oldJournalEntry.setUserdate(userdate);
                oldJournalEntry.setPersonalPhoto(cursor.getBlob(cursor.getColumnIndex("personal_image")));
                oldJournalEntry.setUsersex(cursor.getInt(cursor.getColumnIndex("usersex")));
                oldJournalEntry.setPartnertype(cursor.getInt(cursor.getColumnIndex("partnertype")));
                String partnername = cursor.getString(cursor.getColumnIndex("partnername"));
                Intrinsics.checkNotNullExpressionValue(partnername, "cursor.getString(cursor.getColumnIndex(\"partnername\"))");
                oldJournalEntry.setPartnername(partnername);
                String partnerdate = cursor.getString(cursor.getColumnIndex("partnerdate"));
                Intrinsics.checkNotNullExpressionValue(partnerdate, "cursor.getString(cursor.getColumnIndex(\"partnerdate\"))");
                oldJournalEntry.setPartnerdate(partnerdate);
                oldJournalEntry.setPartnerPhoto(cursor.getBlob(cursor.getColumnIndex("partner_image")));
                String comment = cursor.getString(cursor.getColumnIndex("comment"));
                Intrinsics.checkNotNullExpressionValue(comment, "cursor.getString(cursor.getColumnIndex(\"comment\"))");
                oldJournalEntry.setComment(comment);
                entries.add(oldJournalEntry);
            } while (cursor.moveToNext());
        }
        } finally {
            // Both the cursor and the database are closed; a later call to load reopens the
            // database through getReadableDatabase.
            if (cursor != null) cursor.close();
            readableDatabase.close();
        }
        // The raw ArrayList holds only OldJournalEntry objects, which matches the declared return
        // type.
        return entries;
    }

    static {
        // The database file and its main table share the name "journal".
        OLDJOURNAL_DATABASE_NAME = "journal";
        OLDJOURNAL_DATABASE_VERSION = 1;
        OLDJOURNAL_TABLE_NAME = "journal";
    }
}
