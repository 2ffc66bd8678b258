/*
 * Merges two repository streams, the card by number and the hint list by spread, into one LiveData
 * of DetailedCardData. Each source callback writes its half into a single shared DetailedCardData
 * and then calls checkLiveData. That method publishes only once both halves are flagged loaded.
 * After that, each later emission from either source republishes the same object.
 */
package com.vellevo.len.detailedCard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.vellevo.len.database.SpreadsRepository;
import com.vellevo.len.models.CardModel;
import com.vellevo.len.models.HintModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DetailedCardViewModel
extends ViewModel {
    private final int card_index;
    private final LiveData<CardModel> cardModelLive;
    private final LiveData<List<HintModel>> hintModelsLive;
    /**
     * This one instance is shared by both source callbacks and pushed as the mediator's value on
     * each publish, so observers receive the same mutated object each time.
     */
    private final DetailedCardData _detailedCardData;
    private final MediatorLiveData<DetailedCardData> detailedCardDataLive;
    private final int num;
    private final SpreadsRepository repository;
    private final int spreadID;

    public DetailedCardViewModel(SpreadsRepository repository, int num, int card_index, int spreadID) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.num = num;
        this.card_index = card_index;
        this.spreadID = spreadID;
        this.cardModelLive = repository.loadCardModelLive(num);
        this.hintModelsLive = repository.loadHintsLive(spreadID);
        this._detailedCardData = new DetailedCardData();
        this.detailedCardDataLive = new MediatorLiveData<>();
        // A MediatorLiveData listens to its sources only while it has an active observer, so
        // nothing is combined until the fragment observes getDetailedCardDataLive.
        this.detailedCardDataLive.addSource(this.cardModelLive, cardModel -> onCardModelLoaded(this, cardModel));
        this.detailedCardDataLive.addSource(this.hintModelsLive, list -> onHintModelsLoaded(this, list));
    }

    private static final void applyCardModel(DetailedCardViewModel viewModel, CardModel cardModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        viewModel._detailedCardData.setTitle(cardModel.getName());
        viewModel._detailedCardData.setDescription(cardModel.getDescription());
        // Setting cardLoaded before checkLiveData lets the check pass at once when the hints have
        // already arrived.
        viewModel._detailedCardData.setCardLoaded(true);
        viewModel.checkLiveData();
    }

    private static final void applyHintModels(DetailedCardViewModel viewModel, List list) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        viewModel.hintModelsLoaded(list);
        viewModel.checkLiveData();
    }

    public static void onCardModelLoaded(DetailedCardViewModel viewModel, CardModel cardModel) {
        applyCardModel(viewModel, cardModel);
    }

    public static void onHintModelsLoaded(DetailedCardViewModel viewModel, List list) {
        applyHintModels(viewModel, list);
    }

    /**
     * This publishes with setValue, which must run on the main thread; MediatorLiveData source
     * callbacks are delivered there.
     */
    private final void checkLiveData() {
        if (this._detailedCardData.check()) {
            this.detailedCardDataLive.setValue(this._detailedCardData);
        }
    }

    private final void hintModelsLoaded(List<HintModel> list) {
        // card_index picks this card's hint. An index outside the list yields null and leaves the
        // hint fields unset; for example, a list of 3 hints with card_index 5.
        HintModel hintModel = CollectionsKt.getOrNull(list, this.card_index);
        if (hintModel != null) {
            // A hint may point (1-based) to another hint whose text should be shown instead.
            if (hintModel.getHintPosition().getText_ref() != null) {
                // text_ref is 1-based: a value of 2 reads list index 1. An out-of-range reference
                // leaves the hint fields unchanged.
                HintModel referencedHint = CollectionsKt.getOrNull(list, hintModel.getHintPosition().getText_ref().intValue() - 1);
                if (referencedHint != null) {
                    this._detailedCardData.setHintTitle(referencedHint.getName());
                    this._detailedCardData.setHintDescription(referencedHint.getDescription());
                }
            } else {
                this._detailedCardData.setHintTitle(hintModel.getName());
                this._detailedCardData.setHintDescription(hintModel.getDescription());
            }
        }
        // hintLoaded is set even when no hint matched, so the card still publishes, with null hint
        // fields, instead of waiting indefinitely.
        this._detailedCardData.setHintLoaded(true);
    }

    public final MediatorLiveData<DetailedCardData> getDetailedCardDataLive() {
        return this.detailedCardDataLive;
    }

    public final int getNum() {
        return this.num;
    }
}
