/*
 * ViewModel factory that only builds MainViewModel and rejects any other requested class.
 */
package com.vellevo.len;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class MainViewModelFactory  implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // This passes for MainViewModel or any supertype of it, so a request for plain ViewModel
        // also receives a MainViewModel.
        if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) (new MainViewModel());
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
