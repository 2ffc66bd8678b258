/*
 * Builds SpreadDetailsViewModel instances for a ViewModelProvider and passes along the repository
 * and tag given to the factory's constructor. Any class the check cannot satisfy is rejected with
 * IllegalArgumentException.
 */
package com.vellevo.len.spreadDetails;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellevo.len.database.SpreadsRepository;

public final class SpreadDetailsViewModelFactory implements ViewModelProvider.Factory {
    private final SpreadsRepository repository;
    private final int tag;

    public SpreadDetailsViewModelFactory(SpreadsRepository repository, int tag) {
        this.repository = repository;
        this.tag = tag;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts SpreadDetailsViewModel or any supertype of it, such as
        // ViewModel itself, so the unchecked cast to T below always holds.
        if (modelClass.isAssignableFrom(SpreadDetailsViewModel.class)) {
            return (T) new SpreadDetailsViewModel(repository, tag);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}
