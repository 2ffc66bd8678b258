package com.vellevo.len.upgradeToPRO;

import a1.o_2;
import a1.r_2;

import c8.e_2;

public final class UpgradeViewModelBaseFactory implements r_2 {

    @Override
    public <T extends o_2> T create(Class<T> modelClass) {
        // Accepts only classes that UpgradeViewModel can be assigned to. Any other class throws.
        e_2.h(modelClass, "modelClass");
        if (modelClass.isAssignableFrom(UpgradeViewModel.class)) {
            return (T) new UpgradeViewModelBase();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
