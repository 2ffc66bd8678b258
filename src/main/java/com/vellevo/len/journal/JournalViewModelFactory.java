/*
 * ViewModelProvider factory that builds JournalViewModel from the spreads and journal repositories
 * given to its constructor. create accepts a class only when JournalViewModel is assignable to it,
 * so requests for JournalViewModel or one of its supertypes succeed. Any other class throws
 * IllegalArgumentException.
 */
package com.vellevo.len.journal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import com.vellevo.len.database.JournalRepository;
import com.vellevo.len.database.SpreadsRepository;

public final class JournalViewModelFactory implements ViewModelProvider.Factory {
    private final JournalRepository journalRepository;
    private final SpreadsRepository spreadsRepository;

    public JournalViewModelFactory(SpreadsRepository spreadsRepository, JournalRepository journalRepository) {
        Intrinsics.checkNotNullParameter(spreadsRepository, "spreadsRepository");
        Intrinsics.checkNotNullParameter(journalRepository, "journalRepository");
        this.spreadsRepository = spreadsRepository;
        this.journalRepository = journalRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        if (!modelClass.isAssignableFrom(JournalViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // The assignability check above is what makes this unchecked cast hold.
        return (T) new JournalViewModel(this.spreadsRepository, this.journalRepository);
    }
}
