/*
 * Hands the one repository it was built with to each SpreadsListViewModel it creates; a class that
 * is neither SpreadsListViewModel nor a supertype of it gets IllegalArgumentException.
 */
package com.vellevo.len.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellevo.len.database.SpreadsRepository;

/**
 * Supplies the repository that SpreadsListViewModel needs, since its only constructor takes it.
 */
public final class SpreadsListViewModelFactory implements ViewModelProvider.Factory {
    private final SpreadsRepository repository;

    public SpreadsListViewModelFactory(SpreadsRepository repository) {
        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // A request for ViewModel.class passes too, since it is a supertype of
        // SpreadsListViewModel.
        if (modelClass.isAssignableFrom(SpreadsListViewModel.class)) {
            return (T) new SpreadsListViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
