/*
 * Exposes one LoveDatabase per process through Companion.getDatabase, with loveDao as its only
 * DAO.
 */
package com.vellevo.len.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The zodiac texts of the personal, partner and relationship cards, read from the prepackaged
 * Love.sqlite asset.
 */
public abstract class LoveDatabase extends RoomDatabase {

    public abstract LoveDao loveDao();

    /**
     * Volatile so a thread that reads it without the lock sees a fully built database.
     */
    private static volatile LoveDatabase INSTANCE;

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final LoveDatabase getDatabase(Context context) {
            LoveDatabase instance = LoveDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // Read again under the lock so that two threads racing on the first call build
                    // only one instance.
                    instance = LoveDatabase.INSTANCE;
                    if (instance == null) {
                        // Uses the application context rather than the caller's context. With no
                        // migrations defined, a version change drops the old tables instead of
                        // migrating them.
                        instance = Room.databaseBuilder(context.getApplicationContext(),
                                LoveDatabase.class, "Love.db")
                                .createFromAsset("Love.sqlite")
                                .fallbackToDestructiveMigration()
                                .build();
                        LoveDatabase.INSTANCE = instance;
                    }
                }
            }
            return instance;
        }
    }
}
