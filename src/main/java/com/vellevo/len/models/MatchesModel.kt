/*
 * Plain data record of five ints: an id, a personal value, two partner values and groupp.
 */
package com.vellevo.len.models

data class MatchesModel(
    val id: Int,
    val personal: Int,
    val partner1: Int,
    val partner2: Int,
    val groupp: Int
)
