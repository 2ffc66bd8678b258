package com.vellevo.len.models

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

data class HintModel (
    val id: Int,
    val spread_id: Int,
    val card_num: Int,
    var name: String,
    val description: String,
    val hint_position_json: String
) {
    // Decoded once at construction; falls back to a bottom hint when the JSON is invalid
    val hintPosition: CardHintPosition

    init {
        // Holds either the decoded value or the fallback, so hintPosition is assigned exactly
        // once.
        var res: CardHintPosition
        try {
            // Any exception, such as malformed JSON or a missing field, leads to the fallback.
            res = Json.decodeFromString<CardHintPosition>(hint_position_json)
        } catch (e: Exception) {
            println("error decoding: $hint_position_json")
            // Fallback places the hint at the bottom with all offsets zero.
            res = CardHintPosition(CardHintSide.BOTTOM,0f, 0f, 0f)
        }
        hintPosition = res
    }
}
