/*
 * Factory for the upgrade view model with no repository: it returns an UpgradeViewModelBase when
 * the requested class can be assigned from UpgradeViewModel, and throws IllegalArgumentException
 * for any other class.
 */
package com.vellevo.len.upgradeToPRO;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeViewModelBaseFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        if (modelClass.isAssignableFrom(UpgradeViewModel.class)) {
            return (T) new UpgradeViewModelBase();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
