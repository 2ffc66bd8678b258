/*
 * Carries the integer navigation argument "tag" for the browse-cards screen and moves it into and
 * out of a Bundle under that same key.
 */
package com.vellevo.len.spread

import android.os.Bundle
import androidx.navigation.NavArgs

data class BrowseCardsFragmentArgs(
    val tag: Int = 360) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("tag", this.tag)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrowseCardsFragmentArgs {
            bundle.classLoader = BrowseCardsFragmentArgs::class.java.classLoader
            val __tag : Int
            // A bundle without the key yields 360, the same value as the constructor default, so
            // both construction paths agree.
            if (bundle.containsKey("tag")) {
                __tag = bundle.getInt("tag")
            } else {
                __tag = 360
            }
            return BrowseCardsFragmentArgs(__tag)
        }
    }
}
