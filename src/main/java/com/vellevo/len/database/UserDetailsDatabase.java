/*
 * Provides one process-wide Room database stored in the file "UserDetails.db" and exposes its
 * UserDetailsDao. Callers go through Companion.getDatabase, which builds the database on first use
 * and caches it in INSTANCE so later calls get the same object.
 */
package com.vellevo.len.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UserDetailsDatabase extends RoomDatabase {

        /**
         * Volatile so that a thread reading it outside the lock sees a fully built instance
         * written by another thread.
         */
        private static volatile UserDetailsDatabase INSTANCE = null;

        public abstract UserDetailsDao userDetailsDao();

        public static final Companion Companion = new Companion(null);

        public static final class Companion {

            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public final UserDetailsDatabase getDatabase(Context context) {

                Intrinsics.checkNotNullParameter(context, "context");

        UserDetailsDatabase tempInstance = INSTANCE;

                if (tempInstance != null) {
                    return tempInstance;
                }
                synchronized (this) {
                    // Checked again under the lock because another thread may have built the
                    // instance while this one waited.
                    if (UserDetailsDatabase.INSTANCE != null) return UserDetailsDatabase.INSTANCE;
                    // Uses the application context so the cached database does not keep a
                    // shorter-lived context, such as an activity, alive.
                    RoomDatabase.Builder<UserDetailsDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), UserDetailsDatabase.class, "UserDetails.db");
                    // If the stored schema version has no migration path, Room drops and recreates
                    // the tables, so existing rows are lost instead of the open failing.
                    builder.fallbackToDestructiveMigration();
                    UserDetailsDatabase instance = builder.build();
                    UserDetailsDatabase.INSTANCE = instance;
                    return instance;
                }
            }
        }
    }
