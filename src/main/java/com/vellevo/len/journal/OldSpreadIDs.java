/*
 * Holds the old integer spread IDs, 0 to 20, and a table that turns each old ID into its new tag.
 * The tag spells the constant's name as digits. For example, SPREAD_FOURTWO, old ID 3, becomes tag
 * 42, and SPREAD_TEN, old ID 8, becomes 10. The Companion instance returns the same static map, so
 * both ways of reading it give one shared table.
 */
package com.vellevo.len.journal;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class OldSpreadIDs {
    /**
     * Old IDs run from 0 to 20 with no gaps; they are the keys of spreadIDMap, not the tags
     * themselves.
     */
    public static final int SPREAD_ONE = 0;
    public static final int SPREAD_THREE = 1;
    public static final int SPREAD_FOUR = 2;
    public static final int SPREAD_FOURTWO = 3;
    public static final int SPREAD_FIVE = 4;
    public static final int SPREAD_SIX = 5;
    public static final int SPREAD_SIXONE = 6;
    public static final int SPREAD_EIGHT = 7;
    public static final int SPREAD_TEN = 8;
    public static final int SPREAD_FOURONE = 9;
    public static final int SPREAD_FIVEONE = 10;
    public static final int SPREAD_FIVETHREE = 11;
    public static final int SPREAD_SEVEN = 12;
    public static final int SPREAD_SEVENONE = 13;
    public static final int SPREAD_EIGHTONE = 14;
    public static final int SPREAD_EIGHTTWO = 15;
    public static final int SPREAD_EIGHTTHREE = 16;
    public static final int SPREAD_NINE = 17;
    public static final int SPREAD_NINEONE = 18;
    public static final int SPREAD_THIRTEEN = 19;
    public static final int SPREAD_FOURTEEN = 20;

    // old SPREAD_ID to new TAG
    public static final Map<Integer, Integer> spreadIDMap = MapsKt.mapOf(
        new Pair<>(SPREAD_ONE, 1),
        new Pair<>(SPREAD_THREE, 3),
        new Pair<>(SPREAD_FOURTWO, 42),
        new Pair<>(SPREAD_FIVE, 5),
        new Pair<>(SPREAD_SIX, 6),
        new Pair<>(SPREAD_SIXONE, 61),
        new Pair<>(SPREAD_EIGHT, 8),
        new Pair<>(SPREAD_TEN, 10),
        new Pair<>(SPREAD_FOUR, 4),
        new Pair<>(SPREAD_FOURONE, 41),
        new Pair<>(SPREAD_FIVEONE, 51),
        new Pair<>(SPREAD_FIVETHREE, 53),
        new Pair<>(SPREAD_SEVEN, 7),
        new Pair<>(SPREAD_SEVENONE, 71),
        new Pair<>(SPREAD_EIGHTONE, 81),
        new Pair<>(SPREAD_EIGHTTWO, 82),
        new Pair<>(SPREAD_EIGHTTHREE, 83),
        new Pair<>(SPREAD_NINE, 9),
        new Pair<>(SPREAD_NINEONE, 91),
        new Pair<>(SPREAD_THIRTEEN, 13),
        new Pair<>(SPREAD_FOURTEEN, 14)
    );
    /**
     * 999 lies outside the 0 to 20 range and has no entry in spreadIDMap, so looking it up there
     * returns null instead of a tag.
     */
    public static final int SPREAD_SEVEN_ONBOARD = 999;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the static field itself, not a copy, so Companion.getSpreadIDMap() and
         * OldSpreadIDs.spreadIDMap are the same object.
         */
        public final Map<Integer, Integer> getSpreadIDMap() {
            return spreadIDMap;
        }
    }
}
