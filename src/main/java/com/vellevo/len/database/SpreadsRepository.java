package com.vellevo.len.database;

import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import com.vellevo.len.models.CardModel;
import com.vellevo.len.models.HintModel;
import com.vellevo.len.models.SpreadCategoryModel;
import com.vellevo.len.models.SpreadModel;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Thin layer over SpreadsDao; every method forwards unchanged, so threading and null results
 * follow the DAO.
 */
public class SpreadsRepository {
    private final SpreadsDao spreadsDao;

    public SpreadsRepository(SpreadsDao spreadsDao) {
        // Throws at construction on a null DAO, not at first use.
        Intrinsics.checkNotNullParameter(spreadsDao, "spreadsDao");
        this.spreadsDao = spreadsDao;
    }

    /**
     * LiveData methods re-emit whenever the underlying tables change; the Object methods are
     * suspend calls that return the result once through the continuation.
     */
    public final LiveData<List<SpreadCategoryModel>> loadCategoryModelsLive() {
        return spreadsDao.loadCategoryModelsLive();
    }

    public final LiveData<List<SpreadModel>> loadSpreadModelsLive() {
        return spreadsDao.loadSpreadsLive();
    }

    public final Object loadAllSpreads(Continuation<? super List<SpreadModel>> continuation) {
        return spreadsDao.loadAllSpreads(continuation);
    }

    /**
     * The int is passed straight through as the DAO's lookup key.
     */
    public final Object loadSpread(int i, Continuation<? super SpreadModel> continuation) {
        return spreadsDao.loadSpread(i, continuation);
    }

    /**
     * Looks up by the tag column, which is indexed, not by id.
     */
    public final LiveData<SpreadModel> loadSpreadByTagLive(int i) {
        return spreadsDao.loadSpreadByTagLive(i);
    }

    public final Object loadSpreadByTag(int i, Continuation<? super SpreadModel> continuation) {
        return spreadsDao.loadSpreadByTag(i, continuation);
    }

    public final LiveData<CardModel> loadCardModelLive(int i) {
        return spreadsDao.loadCardLive(i);
    }

    public final Object loadCardModel(int i, Continuation<? super CardModel> continuation) {
        return spreadsDao.loadCard(i, continuation);
    }

    public final LiveData<List<CardModel>> loadCardsLive() {
        return spreadsDao.loadCardsLive();
    }

    public final Object loadCards(Continuation<? super List<CardModel>> continuation) {
        return spreadsDao.loadCards(continuation);
    }

    /**
     * The int selects the hints of one spread via the indexed spread_id.
     */
    public final LiveData<List<HintModel>> loadHintsLive(int i) {
        return spreadsDao.loadHintsLive(i);
    }

    public final Object loadHints(int i, Continuation<? super List<HintModel>> continuation) {
        return spreadsDao.loadHints(i, continuation);
    }
}
