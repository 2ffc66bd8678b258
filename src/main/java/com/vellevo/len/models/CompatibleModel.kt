/*
 * Plain data record pairing a personal and a partner zodiac int with description text.
 */
package com.vellevo.len.models

data class CompatibleModel(
    val id: Int,
    val personal_zodiac: Int,
    val partner_zodiac: Int,
    val description: String
)
