/*
 * Declares the journal's Room database, exposes JournalDao, and hands out one shared instance that
 * is built lazily under a lock on first request.
 */
package com.vellevo.len.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class JournalDatabase extends RoomDatabase {
    private volatile static JournalDatabase INSTANCE = null;

    public static final Companion Companion = new Companion();

    public abstract JournalDao journalDao();

    public static final class Companion {
        private Companion() {}

        public JournalDatabase getDatabase(Context context) {
            // The volatile field is read once so that the lock-free path returns an already built
            // database.
            JournalDatabase journalDatabase = INSTANCE;

            if (journalDatabase == null) {
                // The field is reread inside the lock, so a thread that waited there takes the
                // database the first one built.
                synchronized (this) {
                    if (INSTANCE != null) return INSTANCE;
                    // Built from the application context so that the shared instance does not hold
                    // on to the caller's context.
                    journalDatabase = Room.databaseBuilder(context.getApplicationContext(), JournalDatabase.class, "Journal.db")
                    .build();

                    INSTANCE = journalDatabase;
                }
            }

            return journalDatabase;
        }
    }
}
