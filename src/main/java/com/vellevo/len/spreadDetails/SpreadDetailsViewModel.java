/*
 * Holds a LiveData of the spread with one tag. It is fetched once from the repository in the
 * constructor, so each instance serves a single tag, and observers read it through the getter.
 */
package com.vellevo.len.spreadDetails;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.LiveData;

import com.vellevo.len.database.SpreadsRepository;
import com.vellevo.len.models.SpreadModel;

/**
 * Exposes the spread that has a specific tag
 */
public final class SpreadDetailsViewModel extends ViewModel {
        private final LiveData<SpreadModel> spreadModelLive;

        public SpreadDetailsViewModel(SpreadsRepository repository, int tag) {
            spreadModelLive = repository.loadSpreadByTagLive(tag);
        }

        public final LiveData<SpreadModel> getSpreadModelLive() {
            return spreadModelLive;
        }
}
