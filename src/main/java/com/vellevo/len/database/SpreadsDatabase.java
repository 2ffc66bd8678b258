/*
 * Defines the Room database for spreads and hands out one shared instance of it. Callers use the
 * static getDatabase, which delegates to Companion.getDatabase. That method builds the database
 * lazily with double-checked locking on the volatile INSTANCE field, and a new database file is
 * copied from a bundled asset.
 */
package com.vellevo.len.database;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class SpreadsDatabase extends RoomDatabase {

    public abstract SpreadsDao spreadDao();

    /**
     * volatile, so a thread that reads it outside the lock sees either null or a fully built
     * database, never a half-published one.
     */
    private static volatile SpreadsDatabase INSTANCE;

    public static final Companion Companion = new Companion(null);

    public static SpreadsDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {

        // Returns the single shared database instance, creating it on first use
        public final SpreadsDatabase getDatabase(Context context) {
            SpreadsDatabase instance = SpreadsDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // Read again under the lock, so a thread that waited here finds the instance
                    // another thread built and does not build a second one.
                    instance = SpreadsDatabase.INSTANCE;
                    if (instance == null) {
                        // The application context is used so the singleton never keeps hold of a
                        // shorter-lived context passed in by a caller.
                        RoomDatabase.Builder builder = Room.databaseBuilder(
                                context.getApplicationContext(),
                                SpreadsDatabase.class, "Spreads.db");
                        // Spreads.db is first copied from the prepackaged Spreads.sqlite asset. It
                        // must be set before build().
                        builder.createFromAsset("Spreads.sqlite");
                        // When no migration path covers a schema version change, Room recreates
                        // the database instead of failing, and its current contents are discarded.
                        builder.fallbackToDestructiveMigration();
                        instance = (SpreadsDatabase) builder.build();
                        SpreadsDatabase.INSTANCE = instance;
                    }
                }
            }

            return instance;
        }

        private Companion() {
        }

        /**
         * Lets the static Companion field be created with a null marker; it only calls the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
