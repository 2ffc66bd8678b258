/*
 * Declares read access to spreads, spread categories, hints and cards, with each text column shown
 * in the current language when a translation exists. The public loaders in DefaultImpls build a
 * raw SQL string, splice in the language code from Common.Companion.getLangCode() plus any id, tag
 * or card number, wrap it in a SimpleSQLiteQuery and pass it to the matching *Internal method,
 * which runs it and maps the rows. Methods that take a Continuation are suspending calls whose
 * result comes back through that continuation, hence the Object return type. The others return
 * LiveData. Every spread query takes its column list from spreadFields().
 */
package com.vellevo.len.database;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.vellevo.len.common.Common;
import com.vellevo.len.models.CardModel;
import com.vellevo.len.models.HintModel;
import com.vellevo.len.models.SpreadCategoryModel;
import com.vellevo.len.models.SpreadModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BaseSpreadsDao {
    /**
     * Column list placed right after SELECT in every spread query, so all spread loaders hand the
     * same columns to SpreadModel; DefaultImpls.spreadFields gives the localized default.
     */
    String spreadFields();

    //SPREADS
    LiveData<List<SpreadModel>> loadSpreadsInternalLive(SupportSQLiteQuery query);

    /**
     * Runs whatever prebuilt spread query it is given; the filtering, ordering and language choice
     * all live in the query built by the caller.
     */
    Object loadSpreadsInternal(SupportSQLiteQuery query, Continuation<? super List<SpreadModel>> continuation);

    LiveData<List<SpreadModel>> loadSpreadsLive();

    Object loadAllSpreads(Continuation<? super List<SpreadModel>> continuation);

    /**
     * Looks up one spread by its id column; loadSpreadByTag below does the same lookup on the tag
     * column instead.
     */
    Object loadSpread(int spreadId, Continuation<? super SpreadModel> continuation);

    Object loadSpreadByTag(int tag, Continuation<? super SpreadModel> continuation);

    LiveData<SpreadModel> loadSpreadByTagLive(int tag);

    Object loadSpreads(int categoryId, Continuation<? super List<SpreadModel>> continuation);

    /**
     * Single-row counterparts of the list runners, used by the by-id and by-tag spread lookups.
     */
    LiveData<SpreadModel> loadSpreadInternalLive(SupportSQLiteQuery query);

    Object loadSpreadInternal(SupportSQLiteQuery query, Continuation<? super SpreadModel> continuation);

    //Categories
    Object loadCategoriesInternal(SupportSQLiteQuery query, Continuation<? super List<SpreadCategoryModel>> continuation);

    LiveData<List<SpreadCategoryModel>> loadCategoryModelsLive();

    LiveData<List<SpreadCategoryModel>> loadCategoryModelsInternalLive(SupportSQLiteQuery query);

    Object loadCategories(Continuation<? super List<SpreadCategoryModel>> continuation);

    //Hints
    LiveData<List<HintModel>> loadHintsInternalLive(SupportSQLiteQuery query);

    Object loadHintsInternal(SupportSQLiteQuery query, Continuation<? super List<HintModel>> continuation);

    /**
     * Takes a spread tag, not a spread id, and reaches hints through the spread table; loadHints
     * below filters on hint.spread_id directly.
     */
    LiveData<List<HintModel>> loadHintsLive(int tag);

    Object loadHints(int spreadId, Continuation<? super List<HintModel>> continuation);

    //Cards
    Object loadCardsInternal(SupportSQLiteQuery query, Continuation<? super List<CardModel>> continuation);

    LiveData<List<CardModel>> loadCardsInternalLive(SupportSQLiteQuery query);

    LiveData<List<CardModel>> loadCardsLive();

    Object loadCards(Continuation<? super List<CardModel>> continuation);

    LiveData<CardModel> loadCardInternalLive(SupportSQLiteQuery query);

    Object loadCardInternal(SupportSQLiteQuery query, Continuation<? super CardModel> continuation);

    /**
     * Looks up by the card's num column, not its id.
     */
    LiveData<CardModel> loadCardLive(int cardNum);

    Object loadCard(int cardNum, Continuation<? super CardModel> continuation);

    // Default bodies: each builds a raw query localized to the current language and runs it through the matching *Internal method.
    final class DefaultImpls {
        public static Object loadAllSpreads(BaseSpreadsDao dao, Continuation<? super List<SpreadModel>> continuation) {
            // With a language code such as "en", the join reads spread_lang.lang='en'; this query
            // has neither WHERE nor ORDER BY, so every spread comes back in no set order, unlike
            // loadSpreadsLive, which sorts by spread.pos.
            String query = "SELECT \n                                " + dao.spreadFields()
                    + "\n                                FROM spread\n                                LEFT JOIN spread_lang ON spread.id = spread_lang.spread_id AND spread_lang.lang='"
                    + Common.Companion.getLangCode() + "'\n                                ";
            // The empty array is the bind-argument list; the query has no ? placeholders, since
            // every value is already spliced into the string.
            return dao.loadSpreadsInternal(new SimpleSQLiteQuery(query, new SpreadModel[0]), continuation);
        }

        public static Object loadCard(BaseSpreadsDao dao, int cardNum, Continuation<? super CardModel> continuation) {
            // The language filter sits in the LEFT JOIN's ON clause rather than in WHERE, so a
            // card with no card_lang row for that language is still returned. Then card_lang.name
            // is NULL, LENGTH(NULL)>0 is NULL, matches no WHEN 1, and ELSE picks card.name; an
            // empty translation gives 0>0 = 0 and falls back the same way.
            String query = "SELECT \n                                card.id,\n                                card.num,\n                                (CASE LENGTH(card_lang.name)>0 WHEN 1 THEN card_lang.name ELSE card.name END) AS name,\n                                (CASE LENGTH(card_lang.description)>0 WHEN 1 THEN card_lang.description ELSE card.description END) AS description\n                                FROM card\n                                LEFT JOIN card_lang ON card.id = card_lang.card_id AND card_lang.lang='"
                    + Common.Companion.getLangCode()
                    + "'\n                                WHERE card.num='" + cardNum
                    + "'\n                                ";
            // Routed to the single-row runner, so the caller gets one CardModel for the given
            // number rather than a list.
            return dao.loadCardInternal(new SimpleSQLiteQuery(query, new CardModel[0]), continuation);
        }

        /**
         * Same SQL as loadCard, handed to the LiveData runner instead of the suspending one.
         */
        public static LiveData<CardModel> loadCardLive(BaseSpreadsDao dao, int cardNum) {
            String query = "SELECT \n                                card.id,\n                                card.num,\n                                (CASE LENGTH(card_lang.name)>0 WHEN 1 THEN card_lang.name ELSE card.name END) AS name,\n                                (CASE LENGTH(card_lang.description)>0 WHEN 1 THEN card_lang.description ELSE card.description END) AS description\n                                FROM card\n                                LEFT JOIN card_lang ON card.id = card_lang.card_id AND card_lang.lang='"
                    + Common.Companion.getLangCode() + "'\n                                WHERE card.num='" + cardNum
                    + "'\n                                ";
            return dao.loadCardInternalLive(new SimpleSQLiteQuery(query, new CardModel[0]));
        }

        /**
         * Unfiltered card list, sorted by card.num so cards come back in their numbered order.
         */
        public static Object loadCards(BaseSpreadsDao dao, Continuation<? super List<CardModel>> continuation) {
            String query = "SELECT \n                                card.id,\n                                card.num,\n                                (CASE LENGTH(card_lang.name)>0 WHEN 1 THEN card_lang.name ELSE card.name END) AS name,\n                                (CASE LENGTH(card_lang.description)>0 WHEN 1 THEN card_lang.description ELSE card.description END) AS description\n                                FROM card\n                                LEFT JOIN card_lang ON card.id = card_lang.card_id AND card_lang.lang='"
                    + Common.Companion.getLangCode()
                    + "'\n                                ORDER BY card.num\n                                ";
            return dao.loadCardsInternal(new SimpleSQLiteQuery(query, new CardModel[0]), continuation);
        }

        /**
         * Same SQL as loadCards, returned as LiveData.
         */
        public static LiveData<List<CardModel>> loadCardsLive(BaseSpreadsDao dao) {
            String query = "SELECT \n                                card.id,\n                                card.num,\n                                (CASE LENGTH(card_lang.name)>0 WHEN 1 THEN card_lang.name ELSE card.name END) AS name,\n                                (CASE LENGTH(card_lang.description)>0 WHEN 1 THEN card_lang.description ELSE card.description END) AS description\n                                FROM card\n                                LEFT JOIN card_lang ON card.id = card_lang.card_id AND card_lang.lang='"
                    + Common.Companion.getLangCode()
                    + "'\n                                ORDER BY card.num\n                                ";
            return dao.loadCardsInternalLive(new SimpleSQLiteQuery(query, new CardModel[0]));
        }

        /**
         * Categories use the same translation fallback on name only and are sorted by
         * category.pos.
         */
        public static Object loadCategories(BaseSpreadsDao dao, Continuation<? super List<SpreadCategoryModel>> continuation) {
            String query = "SELECT \n                                category.id,\n                                (CASE LENGTH(category_lang.name)>0 WHEN 1 THEN category_lang.name ELSE category.name END) AS name,\n                                category.pos\n                                FROM category\n                                LEFT JOIN category_lang ON category.id = category_lang.category_id AND category_lang.lang='"
                    + Common.Companion.getLangCode()
                    + "'\n                                ORDER BY category.pos\n                                ";
            return dao.loadCategoriesInternal(new SimpleSQLiteQuery(query, new SpreadCategoryModel[0]), continuation);
        }

        /**
         * Same SQL as loadCategories, returned as LiveData.
         */
        public static LiveData<List<SpreadCategoryModel>> loadCategoryModelsLive(BaseSpreadsDao dao) {
            String query = "SELECT \n                                category.id,\n                                (CASE LENGTH(category_lang.name)>0 WHEN 1 THEN category_lang.name ELSE category.name END) AS name,\n                                category.pos\n                                FROM category\n                                LEFT JOIN category_lang ON category.id = category_lang.category_id AND category_lang.lang='"
                    + Common.Companion.getLangCode()
                    + "'\n                                ORDER BY category.pos\n                                ";
            return dao.loadCategoryModelsInternalLive(new SimpleSQLiteQuery(query, new SpreadCategoryModel[0]));
        }

        /**
         * Filters on hint.spread_id with the number unquoted and sorts by hint.card_num, so hints
         * follow the order of the cards they point at.
         */
        public static Object loadHints(BaseSpreadsDao dao, int spreadId, Continuation<? super List<HintModel>> continuation) {
            String query = "SELECT \n                                hint.id,\n                                hint.spread_id,\n                                hint.card_num,\n                                (CASE LENGTH(hint_lang.name)>0 WHEN 1 THEN hint_lang.name ELSE hint.name END) AS name,\n                                (CASE LENGTH(hint_lang.description)>0 WHEN 1 THEN hint_lang.description ELSE hint.description END) AS description,\n                                hint.hint_position_json\n                                FROM hint\n                                LEFT JOIN hint_lang ON hint.id = hint_lang.hint_id AND hint_lang.lang='"
                    + Common.Companion.getLangCode()
                    + "'\n                                WHERE hint.spread_id=" + spreadId
                    + "\n                                ORDER BY hint.card_num\n                                ";
            return dao.loadHintsInternal(new SimpleSQLiteQuery(query, new SpreadCategoryModel[0]), continuation);
        }

        public static LiveData<List<HintModel>> loadHintsLive(BaseSpreadsDao dao, int tag) {
            // Starts FROM spread and JOINs hint, so a spread with no hints, like a tag matching no
            // spread, gives no rows.
            String query = "SELECT \n                                hint.id,\n                                hint.spread_id,\n                                hint.card_num,\n                                (CASE LENGTH(hint_lang.name)>0 WHEN 1 THEN hint_lang.name ELSE hint.name END) AS name,\n                                (CASE LENGTH(hint_lang.description)>0 WHEN 1 THEN hint_lang.description ELSE hint.description END) AS description,\n                                hint.hint_position_json\n                                FROM spread\n                                JOIN hint ON spread.id=hint.spread_id\n                                LEFT JOIN hint_lang ON hint.id = hint_lang.hint_id AND hint_lang.lang='"
                    + Common.Companion.getLangCode() + "'\n                                WHERE spread.tag=" + tag
                    + "\n                                ORDER BY hint.card_num\n                                ";
            // Same localized hint columns as loadHints, so both paths map rows to HintModel the
            // same way.
            return dao.loadHintsInternalLive(new SimpleSQLiteQuery(query, new HintModel[0]));
        }

        /**
         * Selects the spreadFields() columns for the single spread whose id equals spreadId,
         * localized through spread_lang.
         */
        public static Object loadSpread(BaseSpreadsDao dao, int spreadId, Continuation<? super SpreadModel> continuation) {
            String query = "SELECT \n                                " + dao.spreadFields()
                    + "\n                                FROM spread\n                                LEFT JOIN spread_lang ON spread.id = spread_lang.spread_id AND spread_lang.lang='"
                    + Common.Companion.getLangCode()
                    + "'\n                                WHERE spread.id='" + spreadId
                    + "'\n                                ";
            return dao.loadSpreadInternal(new SimpleSQLiteQuery(query, new SpreadModel[0]), continuation);
        }

        /**
         * Same as loadSpread, but matches spread.tag instead of spread.id.
         */
        public static Object loadSpreadByTag(BaseSpreadsDao dao, int tag, Continuation<? super SpreadModel> continuation) {
            String query = "SELECT \n                                " + dao.spreadFields()
                    + "\n                                FROM spread\n                                LEFT JOIN spread_lang ON spread.id = spread_lang.spread_id AND spread_lang.lang='"
                    + Common.Companion.getLangCode()
                    + "'\n                                WHERE spread.tag='" + tag
                    + "'\n                                ";
            return dao.loadSpreadInternal(new SimpleSQLiteQuery(query, new SpreadModel[0]), continuation);
        }

        /**
         * Same SQL as loadSpreadByTag, returned as LiveData.
         */
        public static LiveData<SpreadModel> loadSpreadByTagLive(BaseSpreadsDao dao, int tag) {
            String query = "SELECT \n                                " + dao.spreadFields()
                    + "\n                                FROM spread\n                                LEFT JOIN spread_lang ON spread.id = spread_lang.spread_id AND spread_lang.lang='"
                    + Common.Companion.getLangCode() + "'\n                                WHERE spread.tag='" + tag
                    + "'\n                                ";
            return dao.loadSpreadInternalLive(new SimpleSQLiteQuery(query, new SpreadModel[0]));
        }

        /**
         * Only spreads in the given category, sorted by spread.pos.
         */
        public static Object loadSpreads(BaseSpreadsDao dao, int categoryId, Continuation<? super List<SpreadModel>> continuation) {
            String query = "SELECT \n                                " + dao.spreadFields()
                    + "\n                                FROM spread\n                                LEFT JOIN spread_lang ON spread.id = spread_lang.spread_id AND spread_lang.lang='"
                    + Common.Companion.getLangCode()
                    + "'\n                                WHERE spread.category_id='" + categoryId
                    + "'\n                                ORDER BY spread.pos\n                                ";
            return dao.loadSpreadsInternal(new SimpleSQLiteQuery(query, new SpreadModel[0]), continuation);
        }

        /**
         * All spreads sorted by spread.pos, returned as LiveData.
         */
        public static LiveData<List<SpreadModel>> loadSpreadsLive(BaseSpreadsDao dao) {
            String query = "SELECT \n                                " + dao.spreadFields()
                    + "\n                                FROM spread\n                                LEFT JOIN spread_lang ON spread.id = spread_lang.spread_id AND spread_lang.lang='"
                    + Common.Companion.getLangCode()
                    + "'\n                                ORDER BY spread.pos\n                                ";
            return dao.loadSpreadsInternalLive(new SimpleSQLiteQuery(query, new SpreadModel[0]));
        }

        /**
         * Ten columns; name and description take the translation when it is non-empty and
         * otherwise the base value, and are aliased back to their plain names so the result
         * columns keep the untranslated names.
         */
        public static String spreadFields(BaseSpreadsDao dao) {
            return "spread.id,\n                                spread.category_id,\n                                (CASE LENGTH(spread_lang.name)>0 WHEN 1 THEN spread_lang.name ELSE spread.name END) AS name,\n                                (CASE LENGTH(spread_lang.description)>0 WHEN 1 THEN spread_lang.description ELSE spread.description END) AS description,\n                                spread.pos,\n                                spread.tag,\n                                spread.number_of_cards,\n                                spread.cards_size,\n                                spread.cards_positions_json,\n                                spread.is_free";
        }
    }
}
