/*
 * Supplies SpreadViewModel to a ViewModelProvider, carrying three repositories plus a tag and a
 * saved spread ID from the caller into the view model's constructor. A ViewModelProvider calls
 * create only when it holds no stored instance for the requested key. A tag or ID given to a later
 * factory is therefore ignored while an earlier instance is still stored.
 */
package com.vellevo.len.spread;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellevo.len.database.JournalRepository;
import com.vellevo.len.database.SpreadsRepository;
import com.vellevo.len.database.UserDetailsRepository;

public final class SpreadViewModelFactory implements ViewModelProvider.Factory {
    private final SpreadsRepository repository;
    private final JournalRepository journalRepository;
    private final UserDetailsRepository userDetailsRepository;
    private final int tag;
    private final long savedSpreadID;

    public SpreadViewModelFactory(
            SpreadsRepository repository,
            JournalRepository journalRepository,
            UserDetailsRepository userDetailsRepository,
            int tag,
            long savedSpreadID) {
        this.repository = repository;
        this.journalRepository = journalRepository;
        this.userDetailsRepository = userDetailsRepository;
        this.tag = tag;
        this.savedSpreadID = savedSpreadID;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(SpreadViewModel.class)) {
            // The arguments go in the order the SpreadViewModel constructor takes them: the three
            // repositories, then tag, then savedSpreadID.
            return (T) new SpreadViewModel(
                    repository,
                    journalRepository,
                    userDetailsRepository,
                    tag,
                    savedSpreadID);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
