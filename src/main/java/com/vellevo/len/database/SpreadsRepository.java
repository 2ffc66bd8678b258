/*
 * Passes each read straight through to one SpreadsDao and adds no caching, mapping or threading of
 * its own. Methods returning LiveData give observable results. Methods taking a Continuation are
 * Kotlin suspend functions seen from Java, and they return either the result or the coroutine
 * suspension marker.
 */
package com.vellevo.len.database;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.vellevo.len.models.CardModel;
import com.vellevo.len.models.HintModel;
import com.vellevo.len.models.SpreadCategoryModel;
import com.vellevo.len.models.SpreadModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public class SpreadsRepository {
    private final SpreadsDao spreadsDao;

    public SpreadsRepository(SpreadsDao spreadsDao) {
        // A null DAO is rejected here, so the later calls can use spreadsDao without checking it.
        Intrinsics.checkNotNullParameter(spreadsDao, "spreadsDao");
        this.spreadsDao = spreadsDao;
    }

    public final LiveData<List<SpreadCategoryModel>> loadCategoryModelsLive() {
        return spreadsDao.loadCategoryModelsLive();
    }

    /**
     * Repository and DAO names differ here and in several methods below (loadSpreadModelsLive
     * calls loadSpreadsLive, loadCardModel calls loadCard), so trace a query by the DAO name.
     */
    public final LiveData<List<SpreadModel>> loadSpreadModelsLive() {
        return spreadsDao.loadSpreadsLive();
    }

    public final Object loadAllSpreads(Continuation<? super List<SpreadModel>> continuation) {
        return spreadsDao.loadAllSpreads(continuation);
    }

    public final Object loadSpread(int spreadId, Continuation<? super SpreadModel> continuation) {
        return spreadsDao.loadSpread(spreadId, continuation);
    }

    public final LiveData<SpreadModel> loadSpreadByTagLive(int tag) {
        return spreadsDao.loadSpreadByTagLive(tag);
    }

    public final Object loadSpreadByTag(int tag, Continuation<? super SpreadModel> continuation) {
        return spreadsDao.loadSpreadByTag(tag, continuation);
    }

    public final LiveData<CardModel> loadCardModelLive(int cardNum) {
        return spreadsDao.loadCardLive(cardNum);
    }

    public final Object loadCardModel(int cardNum, Continuation<? super CardModel> continuation) {
        return spreadsDao.loadCard(cardNum, continuation);
    }

    public final LiveData<List<CardModel>> loadCardsLive() {
        return spreadsDao.loadCardsLive();
    }

    public final Object loadCards(Continuation<? super List<CardModel>> continuation) {
        return spreadsDao.loadCards(continuation);
    }

    /**
     * The int selects the hints of one spread by the spread's tag.
     */
    public final LiveData<List<HintModel>> loadHintsLive(int tag) {
        return spreadsDao.loadHintsLive(tag);
    }

    /**
     * Unlike loadHintsLive, this loader passes a spreadId, so the two hint loaders are keyed by
     * different values.
     */
    public final Object loadHints(int spreadId, Continuation<? super List<HintModel>> continuation) {
        return spreadsDao.loadHints(spreadId, continuation);
    }
}
