package com.vellevo.len.models

/**
 * An entry of the spread list: a category or a spread.
 */
abstract class SpreadItem {
    /**
     * Categories and spreads share one list; a row's kind comes from its subclass.
     */
    abstract val id: Int
    abstract val name: String
}
