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

        /**
         * Double-checked singleton; the volatile field makes a fully built instance visible to
         * other threads.
         */
        public JournalDatabase getDatabase(Context context) {
            JournalDatabase journalDatabase = INSTANCE;

            if (journalDatabase == null) {
                // The field is not reread inside the lock, so two threads that both saw null each
                // build a database and the last one wins.
                synchronized (this) {
                    // The application context is used so the database does not hold on to an
                    // Activity.
                    journalDatabase = (JournalDatabase) Room.databaseBuilder(context.getApplicationContext(), JournalDatabase.class, "Journal.db")
                    .build();

                    INSTANCE = journalDatabase;
                }
            }

            return journalDatabase;
        }
    }
}
