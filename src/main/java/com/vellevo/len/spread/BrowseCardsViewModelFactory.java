/*
 * Lets a ViewModelProvider build BrowseCardsViewModel with the spreads and journal repositories
 * handed to this factory. The view model fixes its own tag and saved spread ID in its constructor,
 * so the factory passes nothing more.
 */
package com.vellevo.len.spread;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellevo.len.database.JournalRepository;
import com.vellevo.len.database.SpreadsRepository;

public final class BrowseCardsViewModelFactory implements ViewModelProvider.Factory {
    private final SpreadsRepository repository;
    private final JournalRepository journalRepository;

    public BrowseCardsViewModelFactory(
            SpreadsRepository repository,
            JournalRepository journalRepository) {
        this.repository = repository;
        this.journalRepository = journalRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any requested class other than BrowseCardsViewModel or one of its supertypes throws.
        if (modelClass.isAssignableFrom(BrowseCardsViewModel.class)) {
            return (T) new BrowseCardsViewModel(repository, journalRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
