package com.vellevo.len;

import a1.o_2;

import a1.r_2;

/**
 * Builds only MainViewModel; every other class is rejected.
 */
public final class MainViewModelFactory  implements r_2 {
    @Override
    public <T extends o_2> T create(Class<T> modelClass) {
        // Also accepts any superclass or interface of MainViewModel, since the check is
        // isAssignableFrom.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            // The cast is unchecked but holds, because T was just shown to be assignable from
            // MainViewModel.
            return (T) (new MainViewModel());
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
