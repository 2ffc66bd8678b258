/*
 * Creates PhotoSelectViewModel for a ViewModelProvider, handing it the repository and card type
 * given to this factory's constructor. The provider's default path can only call a no-argument
 * constructor.
 */
package com.vellevo.len.photoSelect;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vellevo.len.common.PersonalCardType;
import com.vellevo.len.database.UserDetailsRepository;

public final class PhotoSelectViewModelFactory implements ViewModelProvider.Factory {
    private final UserDetailsRepository userDetailsRepository;
    private final PersonalCardType personalCardType;

    public PhotoSelectViewModelFactory(UserDetailsRepository userDetailsRepository, PersonalCardType personalCardType){
        this.userDetailsRepository = userDetailsRepository;
        this.personalCardType = personalCardType;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // True when modelClass is PhotoSelectViewModel or one of its supertypes; any other class,
        // a subclass included, ends in the exception.
        if (modelClass.isAssignableFrom(PhotoSelectViewModel.class)) {
            return (T) new PhotoSelectViewModel(userDetailsRepository, personalCardType);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
