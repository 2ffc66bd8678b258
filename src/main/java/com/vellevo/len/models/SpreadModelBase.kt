/*
 * Gives subclasses a tag, card positions and their JSON text, and picks the schema drawable
 * spread_ plus the tag, e.g. spread_41, else spread_default.
 */
package com.vellevo.len.models

import android.content.Context
import com.vellevo.len.R

abstract class SpreadModelBase : SpreadItem() {
    abstract val tag: Int

    var cards_positions: List<CardPosition> = emptyList()

    abstract var cards_positions_json: String

    fun schemaImage(context: Context?): Int {
        if (context != null) {
            val ID = context.resources.getIdentifier(
                "spread_$tag",
                "drawable", context.applicationInfo.packageName
            )
            // getIdentifier returns 0 when no drawable has that name, so only a found one is
            // returned.
            if (ID != 0) return ID
        }
        return R.drawable.spread_default
    }
}
