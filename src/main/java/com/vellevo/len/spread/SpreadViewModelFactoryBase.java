/*
 * Builds a plain SpreadViewModelBase from two repositories, a tag and a saved spread ID. Unlike
 * SpreadViewModelFactory, it takes no user details repository.
 */
package com.vellevo.len.spread;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellevo.len.database.JournalRepository;
import com.vellevo.len.database.SpreadsRepository;

public class SpreadViewModelFactoryBase implements ViewModelProvider.Factory {
    private final SpreadsRepository repository;
    private final JournalRepository journalRepository;
    private final int tag;
    private final long savedSpreadID;

    public SpreadViewModelFactoryBase(
            SpreadsRepository repository,
            JournalRepository journalRepository,
            int tag,
            long savedSpreadID) {
        this.repository = repository;
        this.journalRepository = journalRepository;
        this.tag = tag;
        this.savedSpreadID = savedSpreadID;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The check asks whether modelClass is a supertype of SpreadViewModelBase. A request for a
        // subclass such as BrowseCardsViewModel therefore fails here and throws, even though that
        // subclass extends SpreadViewModelBase.
        if (modelClass.isAssignableFrom(SpreadViewModelBase.class)) {
            return (T) new SpreadViewModelBase(repository, journalRepository, tag, savedSpreadID);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
