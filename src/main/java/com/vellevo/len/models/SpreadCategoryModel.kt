/*
 * Holds a spread category's id, name and position as a SpreadItem.
 */
package com.vellevo.len.models

data class SpreadCategoryModel(
    override val id: Int,

    override val name: String,

    val pos: Int
) : SpreadItem()
