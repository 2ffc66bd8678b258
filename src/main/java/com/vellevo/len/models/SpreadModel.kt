/*
 * Describes one spread, with its card count, card size and layouts kept as JSON strings that are
 * decoded into card position lists when the object is built.
 */
package com.vellevo.len.models

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

data class SpreadModel(
    override val id: Int,

    val category_id: Int,

    override val name: String,

    val description: String,

    
    val pos: Int,

    override val tag: Int,

    var number_of_cards: Int,

    val cards_size: Float,

    
    override var cards_positions_json: String,

    val is_free: Boolean,

    
    val personal_cards_positions_json: String,

    
    val selected_cards_offset: Float
) : SpreadModelBase()
{
    var personal_cards_positions: List<CardPosition> = listOf()


    /**
     * Decoding runs only here, so later changes to cards_positions_json are not reflected, and
     * malformed JSON makes construction throw.
     */
    init {
        cards_positions = (
            Json.decodeFromString<List<CardPosition>>(this.cards_positions_json)
        )

        this.personal_cards_positions = Json.decodeFromString<List<CardPosition>>(personal_cards_positions_json)
    }

}
