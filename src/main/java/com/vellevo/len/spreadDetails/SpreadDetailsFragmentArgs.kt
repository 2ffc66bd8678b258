/*
 * Moves the required integer navigation argument between a Bundle and a typed value. toBundle
 * writes it under the key "tag", and fromBundle reads it back from the same key.
 */
package com.vellevo.len.spreadDetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpreadDetailsFragmentArgs(
    val tag: Int,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("tag", this.tag)
        return result
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpreadDetailsFragmentArgs {
            bundle.classLoader = SpreadDetailsFragmentArgs::class.java.classLoader
            val __tag : Int
            // A missing key throws instead of falling back to a default, because the argument has
            // no default value.
            if (bundle.containsKey("tag")) {
                __tag = bundle.getInt("tag")
            } else {
                throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
            }
            return SpreadDetailsFragmentArgs(__tag)
        }
    }
}
