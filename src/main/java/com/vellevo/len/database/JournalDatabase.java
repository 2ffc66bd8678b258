package com.vellevo.len.database;

import android.content.Context;

import i1.w_2;
import i1.x_2;

public abstract class JournalDatabase extends x_2 {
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
                    journalDatabase = (JournalDatabase) w_2.a(context.getApplicationContext(), JournalDatabase.class, "Journal.db")
                    .b();

                    INSTANCE = journalDatabase;
                }
            }

            return journalDatabase;
        }
    }
}
