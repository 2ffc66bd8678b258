/*
 * Carries the spread screen's navigation arguments in both directions: toBundle writes each field
 * under a fixed string key, and fromBundle reads the same keys back into a new instance. Any key
 * missing from the bundle falls back to the same default the constructor uses (0, null, false or
 * 0L), so an empty bundle yields an instance equal to SpreadFragmentArgs().
 */
package com.vellevo.len.spread

import android.os.Bundle
import androidx.navigation.NavArgs

data class SpreadFragmentArgs(
    val tag: Int = 0,
    val selectedCardNums: IntArray? = null,
    val autoSelect: Boolean = false,
    val fromNotification: Boolean = false,
    val savedSpreadID: Long = 0L,
    val fromOnboarding: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("tag", this.tag)
        // A null array is stored as a null value under the key, so fromBundle still finds the key
        // and restores null.
        result.putIntArray("selectedCardNums", this.selectedCardNums)
        result.putBoolean("autoSelect", this.autoSelect)
        result.putBoolean("fromNotification", this.fromNotification)
        result.putLong("savedSpreadID", this.savedSpreadID)
        result.putBoolean("fromOnboarding", this.fromOnboarding)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpreadFragmentArgs {
            // Sets the bundle's class loader before any read so that parcelled values in it are
            // resolved with this app's classes.
            bundle.classLoader = SpreadFragmentArgs::class.java.classLoader
            val __tag : Int
            // The containsKey checks separate an absent key from a stored value; for example, a
            // bundle without "tag" gives tag = 0, the constructor default.
            if (bundle.containsKey("tag")) {
                __tag = bundle.getInt("tag")
            } else {
                __tag = 0
            }
            val __selectedCardNums : IntArray?
            if (bundle.containsKey("selectedCardNums")) {
                __selectedCardNums = bundle.getIntArray("selectedCardNums")
            } else {
                __selectedCardNums = null
            }
            val __autoSelect : Boolean
            if (bundle.containsKey("autoSelect")) {
                __autoSelect = bundle.getBoolean("autoSelect")
            } else {
                __autoSelect = false
            }
            val __fromNotification : Boolean
            if (bundle.containsKey("fromNotification")) {
                __fromNotification = bundle.getBoolean("fromNotification")
            } else {
                __fromNotification = false
            }
            val __savedSpreadID : Long
            if (bundle.containsKey("savedSpreadID")) {
                __savedSpreadID = bundle.getLong("savedSpreadID")
            } else {
                __savedSpreadID = 0L
            }
            val __fromOnboarding : Boolean
            if (bundle.containsKey("fromOnboarding")) {
                __fromOnboarding = bundle.getBoolean("fromOnboarding")
            } else {
                __fromOnboarding = false
            }
            // Arguments are passed by position and must keep the constructor's order: tag,
            // selectedCardNums, autoSelect, fromNotification, savedSpreadID, fromOnboarding.
            return SpreadFragmentArgs(__tag, __selectedCardNums, __autoSelect, __fromNotification, __savedSpreadID, __fromOnboarding)
        }
    }
}
