/*
 * Holds one spread's name and description for one language.
 */
package com.vellevo.len.models

data class SpreadLangModel(
    val id: Int,

    val spread_id: Int,

    val lang: String,

    val name: String,

    val description: String
)
