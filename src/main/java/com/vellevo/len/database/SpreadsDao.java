/*
 * Declares the data-access contract for spreads, cards, hints and categories on top of
 * BaseSpreadsDao, and keeps in DefaultImpls static bodies that take the DAO as an explicit first
 * argument. Each public method of SpreadsDao_Impl whose name lacks Internal answers by passing
 * itself to one of these bodies. All but spreadFields pass the DAO straight on to the matching
 * BaseSpreadsDao.DefaultImpls method, so their behaviour is defined in the base, while the SQL
 * column list for spreads is defined here.
 */
package com.vellevo.len.database;

import androidx.lifecycle.LiveData;

import com.vellevo.len.models.CardModel;
import com.vellevo.len.models.HintModel;
import com.vellevo.len.models.SpreadCategoryModel;
import com.vellevo.len.models.SpreadModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SpreadsDao extends BaseSpreadsDao {
    /**
     * Redeclared from BaseSpreadsDao; SpreadsDao_Impl implements it by returning
     * DefaultImpls.spreadFields.
     */
    @Override
    String spreadFields();

    // Default bodies; most of them forward to the defaults of BaseSpreadsDao
    final class DefaultImpls {
        /**
         * The Continuation parameter and Object return follow the coroutine calling convention:
         * the returned value is either the finished result or a suspension marker, so it is not
         * the loaded list itself in every case.
         */
        public static Object loadAllSpreads(SpreadsDao dao, Continuation<? super List<SpreadModel>> continuation) {
            return BaseSpreadsDao.DefaultImpls.loadAllSpreads(dao, continuation);
        }

        public static Object loadCard(SpreadsDao dao, int id, Continuation<? super CardModel> continuation) {
            return BaseSpreadsDao.DefaultImpls.loadCard(dao, id, continuation);
        }

        /**
         * The LiveData forwarders take no Continuation and return whatever LiveData the base body
         * builds, unchanged.
         */
        public static LiveData<CardModel> loadCardLive(SpreadsDao dao, int id) {
            return BaseSpreadsDao.DefaultImpls.loadCardLive(dao, id);
        }

        public static Object loadCards(SpreadsDao dao, Continuation<? super List<CardModel>> continuation) {
            return BaseSpreadsDao.DefaultImpls.loadCards(dao, continuation);
        }

        public static LiveData<List<CardModel>> loadCardsLive(SpreadsDao dao) {
            return BaseSpreadsDao.DefaultImpls.loadCardsLive(dao);
        }

        public static Object loadCategories(SpreadsDao dao, Continuation<? super List<SpreadCategoryModel>> continuation) {
            return BaseSpreadsDao.DefaultImpls.loadCategories(dao, continuation);
        }

        public static LiveData<List<SpreadCategoryModel>> loadCategoryModelsLive(SpreadsDao dao) {
            return BaseSpreadsDao.DefaultImpls.loadCategoryModelsLive(dao);
        }

        public static Object loadHints(SpreadsDao dao, int spreadId, Continuation<? super List<HintModel>> continuation) {
            return BaseSpreadsDao.DefaultImpls.loadHints(dao, spreadId, continuation);
        }

        /**
         * Unlike loadHints, which receives a spreadId, this takes a value named tag and hands it
         * to the base body as is.
         */
        public static LiveData<List<HintModel>> loadHintsLive(SpreadsDao dao, int tag) {
            return BaseSpreadsDao.DefaultImpls.loadHintsLive(dao, tag);
        }

        public static Object loadSpread(SpreadsDao dao, int id, Continuation<? super SpreadModel> continuation) {
            return BaseSpreadsDao.DefaultImpls.loadSpread(dao, id, continuation);
        }

        public static Object loadSpreadByTag(SpreadsDao dao, int tag, Continuation<? super SpreadModel> continuation) {
            return BaseSpreadsDao.DefaultImpls.loadSpreadByTag(dao, tag, continuation);
        }

        public static LiveData<SpreadModel> loadSpreadByTagLive(SpreadsDao dao, int tag) {
            return BaseSpreadsDao.DefaultImpls.loadSpreadByTagLive(dao, tag);
        }

        public static Object loadSpreads(SpreadsDao dao, int categoryId, Continuation<? super List<SpreadModel>> continuation) {
            return BaseSpreadsDao.DefaultImpls.loadSpreads(dao, categoryId, continuation);
        }

        public static LiveData<List<SpreadModel>> loadSpreadsLive(SpreadsDao dao) {
            return BaseSpreadsDao.DefaultImpls.loadSpreadsLive(dao);
        }

        // Spread columns; the localized name and description are used unless they are empty
        public static String spreadFields(SpreadsDao dao) {
            // Yields a SELECT-list fragment rather than a full query, so the caller's FROM clause
            // has to provide both spread and spread_lang. LENGTH(x)>0 gives 1 for non-empty text,
            // 0 for '' and NULL when x is NULL; CASE ... WHEN 1 matches only the first, so a NULL
            // localized value falls back as well. Example: spread_lang.name '' gives 0, so
            // spread.name comes back under the alias name. These aliases are the column names the
            // SpreadModel cursor converter looks up.
            return "spread.id,\n                                spread.category_id,\n                                (CASE LENGTH(spread_lang.name)>0 WHEN 1 THEN spread_lang.name ELSE spread.name END) AS name,\n                                (CASE LENGTH(spread_lang.description)>0 WHEN 1 THEN spread_lang.description ELSE spread.description END) AS description,\n                                spread.pos,\n                                spread.tag,\n                                spread.number_of_cards,\n                                spread.cards_size,\n                                spread.cards_positions_json,\n                                spread.is_free,\n                                spread.personal_cards_positions_json,\n                                spread.selected_cards_offset\n                                ";
        }
    }
}
