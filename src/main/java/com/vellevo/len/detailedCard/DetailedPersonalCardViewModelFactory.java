/*
 * Builds DetailedPersonalCardViewModel instances from the love, user-details and journal
 * repositories, together with a card number, a personal card type and a saved spread id. All six
 * values are passed to the view model's constructor on create. The three repositories and the card
 * type are null-checked in the constructor, so a missing one fails when the factory is built
 * rather than when the view model is first requested.
 */
package com.vellevo.len.detailedCard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellevo.len.common.PersonalCardType;
import com.vellevo.len.database.JournalRepository;
import com.vellevo.len.database.LoveRepository;
import com.vellevo.len.database.UserDetailsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DetailedPersonalCardViewModelFactory
implements ViewModelProvider.Factory {
    private final JournalRepository journalRepository;
    private final int num;
    private final LoveRepository repository;
    /**
     * This is a long, unlike the int spread id in DetailedCardViewModelFactory. It is exposed
     * through getSavedSpreadID alongside getNum.
     */
    private final long savedSpreadID;
    private final PersonalCardType personalCardType;
    private final UserDetailsRepository userDetailsRepository;

    public DetailedPersonalCardViewModelFactory(LoveRepository repository, UserDetailsRepository userDetailsRepository, JournalRepository journalRepository, int num, PersonalCardType personalCardType, long savedSpreadID) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(userDetailsRepository, "userDetailsRepository");
        Intrinsics.checkNotNullParameter(journalRepository, "journalRepository");
        Intrinsics.checkNotNullParameter(personalCardType, "personalCardType");
        this.repository = repository;
        this.userDetailsRepository = userDetailsRepository;
        this.journalRepository = journalRepository;
        this.num = num;
        this.personalCardType = personalCardType;
        this.savedSpreadID = savedSpreadID;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The requested class must be DetailedPersonalCardViewModel or a supertype, otherwise
        // IllegalArgumentException is thrown. Each call builds a new view model from the same
        // stored values.
        if (modelClass.isAssignableFrom(DetailedPersonalCardViewModel.class)) {
            return (T)new DetailedPersonalCardViewModel(this.repository, this.userDetailsRepository, this.journalRepository, this.num, this.personalCardType, this.savedSpreadID);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    public final int getNum() {
        return this.num;
    }

    public final long getSavedSpreadID() {
        return this.savedSpreadID;
    }
}
