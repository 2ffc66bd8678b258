package com.vellevo.len.upgradeToPRO;

import a1.o_2;
import a1.r_2;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeViewModelBaseFactory implements r_2 {

    @Override
    public <T extends o_2> T create(Class<T> modelClass) {
        // Accepts only classes that UpgradeViewModel can be assigned to. Any other class throws.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        if (modelClass.isAssignableFrom(UpgradeViewModel.class)) {
            return (T) new UpgradeViewModelBase();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
