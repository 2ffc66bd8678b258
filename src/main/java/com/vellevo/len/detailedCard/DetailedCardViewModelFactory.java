/*
 * Passes the repository, card number, card index and spread id into each DetailedCardViewModel it
 * creates. The fragment's view model lazy calls create only when its store holds no such view
 * model yet.
 */
package com.vellevo.len.detailedCard;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellevo.len.database.SpreadsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DetailedCardViewModelFactory
implements ViewModelProvider.Factory {
    private final int card_index;
    private final int num;
    private final SpreadsRepository repository;
    private final int spreadID;

    public DetailedCardViewModelFactory(SpreadsRepository repository, int num, int card_index, int spreadID) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.num = num;
        this.card_index = card_index;
        this.spreadID = spreadID;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts DetailedCardViewModel or any supertype such as ViewModel. Any
        // other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(DetailedCardViewModel.class)) {
            return (T)new DetailedCardViewModel(this.repository, this.num, this.card_index, this.spreadID);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    public final int getNum() {
        return this.num;
    }
}
