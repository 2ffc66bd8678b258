package com.vellevo.len.upgradeToPRO;

import a1.o_2;
import a1.r_2;

import kotlin.jvm.internal.Intrinsics;

import com.vellevo.len.database.UserDetailsRepository;

/**
 * Supplies the repository that UpgradeViewModel needs, since it cannot be built without arguments.
 */
public final class UpgradeViewModelFactory implements r_2 {
    private final UserDetailsRepository userDetailsRepository;

    public UpgradeViewModelFactory(UserDetailsRepository userDetailsRepository) {
        Intrinsics.checkNotNullParameter(userDetailsRepository, "userDetailsRepository");
        this.userDetailsRepository = userDetailsRepository;
    }

    @Override
    public <T extends o_2> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Any class that UpgradeViewModel can be assigned to gets a new instance built with the
        // stored repository. Other classes throw.
        if (modelClass.isAssignableFrom(UpgradeViewModel.class)) {
            return (T) new UpgradeViewModel(this.userDetailsRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
