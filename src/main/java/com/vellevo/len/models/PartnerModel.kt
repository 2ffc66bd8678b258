/*
 * Plain data record of a zodiac int and a sex int with description text, shaped like IdealModel
 * and PersonalModel.
 */
package com.vellevo.len.models

data class PartnerModel(
    val id: Int,
    val zodiac: Int,
    val sex: Int,
    val description: String
)
