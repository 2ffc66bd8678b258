/*
 * Factory that passes one UserDetailsRepository into each UpgradeViewModel it creates, so the view
 * model can read live user details. The repository is checked for null once, in the constructor.
 * create accepts any requested class that UpgradeViewModel can be assigned to. Every other class
 * throws IllegalArgumentException.
 */
package com.vellevo.len.upgradeToPRO;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import com.vellevo.len.database.UserDetailsRepository;

public final class UpgradeViewModelFactory implements ViewModelProvider.Factory {
    private final UserDetailsRepository userDetailsRepository;

    public UpgradeViewModelFactory(UserDetailsRepository userDetailsRepository) {
        Intrinsics.checkNotNullParameter(userDetailsRepository, "userDetailsRepository");
        this.userDetailsRepository = userDetailsRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom is true for UpgradeViewModel itself and for its supertypes, such as
        // UpgradeViewModelBase or ViewModel, so a request for any of these gets the full subclass.
        if (modelClass.isAssignableFrom(UpgradeViewModel.class)) {
            return (T) new UpgradeViewModel(this.userDetailsRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
