/*
 * Declares queries that return localized description text for a zodiac sign and sex or for a pair
 * of signs, plus zodiac number lookups; every method takes a Continuation and returns Object, the
 * Java shape of a Kotlin suspend function. DefaultImpls holds bodies for the four description
 * methods. Each one builds SQL text with the language code from Common and passes it to the
 * matching Internal method, which runs it as a raw query. Every description query left-joins a
 * language table and prefers its non-empty text over the base table's.
 */
package com.vellevo.len.database;

import com.vellevo.len.common.Common;
import com.vellevo.len.models.CardModel;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.coroutines.Continuation;

public abstract interface LoveDao {
    public abstract Object compatibleDescription(int personalZodiac, int partnerZodiac, Continuation<? super String> continuation);

    public abstract Object idealDescription(int zodiac, int sex, Continuation<? super String> continuation);

    public abstract Object partnerDescription(int zodiac, int sex, Continuation<? super String> continuation);

    public abstract Object personalDescription(int zodiac, int sex, Continuation<? super String> continuation);

    /**
     * Each Internal method runs a prepared raw query and returns its description column;
     * DefaultImpls supplies those queries.
     */
    public abstract Object personalDescriptionInternal(SupportSQLiteQuery query, Continuation<? super String> continuation);

    public abstract Object partnerDescriptionInternal(SupportSQLiteQuery query, Continuation<? super String> continuation);

    public abstract Object compatibleDescriptionInternal(SupportSQLiteQuery query, Continuation<? super String> continuation);

    public abstract Object idealDescriptionInternal(SupportSQLiteQuery query, Continuation<? super String> continuation);

    public abstract Object findIdealZodiac(int matchNum, int zodiac, Continuation<? super Integer> continuation);

    public abstract Object findZodiac(String date, Continuation<? super Integer> continuation);

    // Builds the description query for the current language and runs it as a raw query.
    public static final class DefaultImpls {
        public static Object partnerDescription(LoveDao loveDao, int zodiac, int sex, Continuation<? super String> continuation) {
            // The language code sits in the join condition, not in WHERE, so rows without a
            // translation still come back. LENGTH(...)>0 is 1 only for non-empty translated text;
            // an empty translation gives 0 and a missing one gives NULL, and both fall to the ELSE
            // branch and partner.description.
            String sb = new StringBuilder("SELECT \n                                (CASE LENGTH(partner_lang.description)>0 WHEN 1 THEN partner_lang.description ELSE partner.description END) AS description\n                                FROM partner\n                                LEFT JOIN partner_lang ON partner.partnerID = partner_lang.partnerID AND partner_lang.lang='")
                .append(Common.Companion.getLangCode())
                .append("'\n                                WHERE zodiac=")
                .append(zodiac)
                .append(" AND sex=").append(sex).append("\n                                ").toString();

            // An empty CardModel array means no bind arguments: zodiac, sex and language are
            // already in the SQL text.
            return loveDao.partnerDescriptionInternal(
                new SimpleSQLiteQuery(sb, new CardModel[0]),
                continuation
            );
        }

        public static Object personalDescription(LoveDao loveDao, int zodiac, int sex, Continuation<? super String> continuation) {
            // Same shape as partnerDescription, over the personal and personal_lang tables, keyed
            // by personalID.
            String sb = new StringBuilder("SELECT \n                                (CASE LENGTH(personal_lang.description)>0 WHEN 1 THEN personal_lang.description ELSE personal.description END) AS description\n                                FROM personal\n                                LEFT JOIN personal_lang ON personal.personalID = personal_lang.personalID AND personal_lang.lang='")
                .append(Common.Companion.getLangCode())
                .append("'\n                                WHERE zodiac=")
                .append(zodiac)
                .append(" AND sex=").append(sex).append("\n                                ").toString();

            return loveDao.personalDescriptionInternal(
                new SimpleSQLiteQuery(sb, new CardModel[0]),
                continuation
            );
        }

        public static Object compatibleDescription(LoveDao loveDao, int personalZodiac, int partnerZodiac, Continuation<? super String> continuation) {
            // The pair is matched in either order: with signs 3 and 7 the WHERE accepts a row
            // stored as (3, 7) or as (7, 3), so swapping the arguments selects the same rows.
            String sb = new StringBuilder("SELECT \n                                (CASE LENGTH(compatible_lang.description)>0 WHEN 1 THEN compatible_lang.description ELSE compatible.description END) AS description\n                                FROM compatible\n                                LEFT JOIN compatible_lang ON compatible.compatID = compatible_lang.compatID AND compatible_lang.lang='")
                .append(Common.Companion.getLangCode())
                .append("'\n                                WHERE (personal_zodiac=")
                .append(personalZodiac)
                .append(" AND partner_zodiac=")
                .append(partnerZodiac)
                .append(") OR (personal_zodiac=")
                .append(partnerZodiac)
                .append(" AND partner_zodiac=").append(personalZodiac).append(")\n                                ").toString();

            // The language fallback works as in partnerDescription, here keyed by compatID.
            return loveDao.compatibleDescriptionInternal(
                new SimpleSQLiteQuery(sb, new CardModel[0]),
                continuation
            );
        }

        public static Object idealDescription(LoveDao loveDao, int zodiac, int sex, Continuation<? super String> continuation) {
            // Same shape as partnerDescription, over the ideal and ideal_lang tables, keyed by
            // idealID.
            String sb = new StringBuilder("SELECT \n                                (CASE LENGTH(ideal_lang.description)>0 WHEN 1 THEN ideal_lang.description ELSE ideal.description END) AS description\n                                FROM ideal\n                                LEFT JOIN ideal_lang ON ideal.idealID = ideal_lang.idealID AND ideal_lang.lang='")
                .append(Common.Companion.getLangCode())
                .append("'\n                                WHERE zodiac=")
                .append(zodiac)
                .append(" AND sex=").append(sex).append("\n                                ").toString();

            return loveDao.idealDescriptionInternal(
                new SimpleSQLiteQuery(sb, new CardModel[0]),
                continuation
            );
        }
    }
}
