/*
 * Builds two databases, and a repository over each, lazily, so nothing is opened until a getter is
 * first called. Each Lazy field wraps a small Function0 class whose invoke delegates to create.
 * Each repository lambda calls its private database getter, so the first request for a repository
 * also builds its database. SpreadsRepository receives only its DAO, while JournalRepository also
 * receives the application.
 */
package com.vellevo.len;

import android.app.Application;

import com.vellevo.len.database.JournalDatabase;
import com.vellevo.len.database.JournalRepository;
import com.vellevo.len.database.SpreadsDatabase;
import com.vellevo.len.database.SpreadsRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import kotlin.Lazy;

public class BaseApplication extends Application {

    /**
     * LazyKt.lazy uses its default synchronized mode: once the initializer succeeds, every later
     * getValue returns the same instance, even across threads.
     */
    private final Lazy databaseDelegate = LazyKt.lazy(new DatabaseLambda());

    private final Lazy repositoryDelegate = LazyKt.lazy(new RepositoryLambda());

    private final Lazy journalDatabaseDelegate = LazyKt.lazy(new JournalDatabaseLambda());

    private final Lazy journalRepositoryDelegate = LazyKt.lazy(new JournalRepositoryLambda());

    private final SpreadsDatabase getDatabase() {
        // Unchecked cast of the value produced by DatabaseLambda.
        return (SpreadsDatabase)(databaseDelegate.getValue());
    }

    private final JournalDatabase getJournalDatabase() {
        return (JournalDatabase)(journalDatabaseDelegate.getValue());
    }

    public final JournalRepository getJournalRepository() {
        return (JournalRepository)(journalRepositoryDelegate.getValue());
    }

    public final SpreadsRepository getRepository() {
        return (SpreadsRepository)(repositoryDelegate.getValue());
    }

    /**
     * The 0 passed to super is the arity of a Function0.
     */
    final class DatabaseLambda extends Lambda<SpreadsDatabase> implements Function0<SpreadsDatabase> {

        DatabaseLambda() {
            super(0);
        }

        public final SpreadsDatabase create() {
            // Passes the application as the context for the companion's factory.
            return SpreadsDatabase.Companion.getDatabase(BaseApplication.this);
        }

        @Override
        public SpreadsDatabase invoke() {
            return create();
        }
    }
    final class JournalDatabaseLambda extends Lambda<JournalDatabase>
            implements Function0<JournalDatabase> {

        JournalDatabaseLambda() {
            super(0);
        }

        public final JournalDatabase create() {
            return JournalDatabase.Companion.getDatabase(BaseApplication.this);
        }

        @Override
        public JournalDatabase invoke() {
            return create();
        }
    }
    final class JournalRepositoryLambda extends Lambda<JournalRepository>
            implements Function0<JournalRepository> {

        JournalRepositoryLambda() {
            super(0);
        }

        public final JournalRepository create() {
            // The journal database is built here, inside the repository initializer, if it does
            // not exist yet.
            return new JournalRepository(BaseApplication.this
                    .getJournalDatabase()
                    .journalDao(), BaseApplication.this);
        }

        @Override
        public JournalRepository invoke() {
            return create();
        }
    }
    final class RepositoryLambda extends Lambda<SpreadsRepository> implements Function0<SpreadsRepository> {

        RepositoryLambda() {
            super(0);
        }

        public final SpreadsRepository create() {
            // Calling getDatabase here creates the spreads database the first time a repository is
            // requested.
            return new SpreadsRepository(BaseApplication.this.getDatabase().spreadDao());
        }

        @Override
        public SpreadsRepository invoke() {
            return create();
        }
    }
}
