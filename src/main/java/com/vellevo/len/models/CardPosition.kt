/*
 * Holds a card's top and left offsets and its rotation; serializable with kotlinx.serialization.
 */
package com.vellevo.len.models

import kotlinx.serialization.Serializable

@Serializable
data class CardPosition(
    val top: Float,
    val left: Float,
    val rotation: Float
)
