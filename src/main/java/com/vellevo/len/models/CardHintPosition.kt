package com.vellevo.len.models

import kotlinx.serialization.Serializable

/**
 * Where a position's hint sits beside its card; the offsets are fractions of the card's size.
 * text_ref (1-based) names another hint whose text this one shows.
 */
@Serializable
data class CardHintPosition(
    val side: CardHintSide,
    val offset_x: Float,
    val offset_y: Float,
    val offset_width: Float,
    val text_ref: Int? = null
)

/**
 * kotlinx.serialization writes these by name, so renaming a constant breaks stored data.
 */
enum class CardHintSide {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
