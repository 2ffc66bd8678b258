/*
 * Adds two more lazily built databases to BaseApplication, one for love data and one for user
 * details, each with a repository on top. It uses the same delegate pattern as the base class.
 * Each repository lambda reads its database through a private getter, so the database opens on the
 * first repository request. The base class's lazy fields are still available through its getters.
 */
package com.vellevo.len;

import com.vellevo.len.database.LoveDatabase;
import com.vellevo.len.database.LoveRepository;
import com.vellevo.len.database.UserDetailsDatabase;
import com.vellevo.len.database.UserDetailsRepository;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class LenApplication extends BaseApplication {
    private final LoveDatabase getLoveDatabase() {
        return (LoveDatabase)(loveDatabaseDelegate.getValue());
    }

    public final LoveRepository getLoveRepository() {
        return (LoveRepository)(loveRepositoryDelegate.getValue());
    }

    private final UserDetailsDatabase getUserDetailsDatabase() {
        return (UserDetailsDatabase)(userDetailsDatabaseDelegate.getValue());
    }

    /**
     * MainActivity uses this to reach the user-details repository.
     */
    public final UserDetailsRepository getUserDetailsRepository() {
        return (UserDetailsRepository)(userDetailsRepositoryDelegate.getValue());
    }

    final class LoveDatabaseLambda  extends Lambda<LoveDatabase>
            implements Function0<LoveDatabase> {

        LoveDatabaseLambda() {
            super(0);
        }

        public final LoveDatabase create() {
            return LoveDatabase.Companion.getDatabase(LenApplication.this);
        }

        @Override
        public LoveDatabase invoke() {
            return create();
        }
    }
    final class LoveRepositoryLambda  extends Lambda<LoveRepository>
            implements Function0<LoveRepository> {

        LoveRepositoryLambda() {
            super(0);
        }

        public final LoveRepository create() {
            // Calling getLoveDatabase builds the love database if needed, so a single
            // getLoveRepository call can create both.
            return new LoveRepository(LenApplication.this.getLoveDatabase().loveDao());
        }

        @Override
        public LoveRepository invoke() {
            return create();
        }
    }

    final class UserDetailsDatabaseLambda
            extends Lambda<UserDetailsDatabase>
            implements Function0<UserDetailsDatabase> {

        UserDetailsDatabaseLambda() {
            super(0);
        }

        public final UserDetailsDatabase create() {
            // This fully qualified name is the same class as the imported UserDetailsDatabase.
            return com.vellevo.len.database.UserDetailsDatabase.Companion
                    .getDatabase(LenApplication.this);
        }

        @Override
        public UserDetailsDatabase invoke() {
            return create();
        }
    }
    final class UserDetailsRepositoryLambda
            extends Lambda<UserDetailsRepository>
            implements Function0<UserDetailsRepository> {

        UserDetailsRepositoryLambda() {
            super(0);
        }

        public final UserDetailsRepository create() {
            return new UserDetailsRepository(LenApplication.this.getUserDetailsDatabase()
                    .userDetailsDao());
        }

        @Override
        public UserDetailsRepository invoke() {
            return create();
        }
    }

    /**
     * These fields are declared after the inner classes, but they are still set during
     * construction, after BaseApplication's own fields. Creating the lambdas only captures this;
     * none of them runs until its getValue is first called.
     */
    private final Lazy loveDatabaseDelegate = LazyKt.lazy(new LoveDatabaseLambda());

    private final Lazy loveRepositoryDelegate = LazyKt.lazy(new LoveRepositoryLambda());

    private final Lazy userDetailsDatabaseDelegate = LazyKt.lazy(new UserDetailsDatabaseLambda());

    private final Lazy userDetailsRepositoryDelegate = LazyKt.lazy(new UserDetailsRepositoryLambda());
}
