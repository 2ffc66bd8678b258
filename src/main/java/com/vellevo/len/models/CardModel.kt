package com.vellevo.len.models

import android.content.Context

data class CardModel(
    val id: Int,
    val num: Int,
    val name: String,
    val description: String
) {
    /**
     * getIdentifier returns 0 when a number has no drawable, so callers get 0 rather than an
     * exception.
     */
    companion object {
        /**
         * The card's face, drawable "card_" plus its number, e.g. card_12.
         */
        fun image(context: Context, num: Int): Int =
            context.resources.getIdentifier("card_$num", "drawable", context.packageName)

        /**
         * The small face, drawable "card_small" plus its number; card_small0 is the back.
         */
        fun smallImage(context: Context, num: Int): Int =
            context.resources.getIdentifier("card_small$num", "drawable", context.packageName)
    }
}
