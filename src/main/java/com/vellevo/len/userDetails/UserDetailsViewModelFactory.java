/*
 * Builds UserDetailsViewModel with the repository given at construction, since a
 * ViewModelProvider's default factory can only call a constructor without arguments.
 */
package com.vellevo.len.userDetails;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import com.vellevo.len.database.UserDetailsRepository;

public final class UserDetailsViewModelFactory implements ViewModelProvider.Factory {
    private final UserDetailsRepository userDetailsRepository;

    public UserDetailsViewModelFactory(UserDetailsRepository userDetailsRepository) {
        Intrinsics.checkNotNullParameter(userDetailsRepository, "userDetailsRepository");
        this.userDetailsRepository = userDetailsRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom passes UserDetailsViewModel itself or any supertype, so a request for
        // ViewModel.class also gets a UserDetailsViewModel; any other class throws.
        if (!modelClass.isAssignableFrom(UserDetailsViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // The unchecked cast holds because the check above makes T a supertype.
        return (T) new UserDetailsViewModel(this.userDetailsRepository);
    }
}
