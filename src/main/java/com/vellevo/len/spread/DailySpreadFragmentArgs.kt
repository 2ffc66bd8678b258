/*
 * Carries six navigation arguments for the daily spread screen and converts them to and from an
 * Android Bundle under fixed string keys. toBundle writes every field, and fromBundle reads each
 * key back, falling back to the same defaults the constructor declares when a key is absent. The
 * key strings in both methods must match exactly, or a value quietly reverts to its default.
 */
package com.vellevo.len.spread

import android.os.Bundle
import androidx.navigation.NavArgs

data class DailySpreadFragmentArgs(
    val tag: Int = 1,

    val selectedCardNums: IntArray? = null,

    val autoSelect: Boolean = false,

    val fromNotification: Boolean = false,

    val savedSpreadID: Long = 0L,

    val fromOnboarding: Boolean = false
) : NavArgs {
    /**
     * Every field is written even when it still holds its default, so a null selectedCardNums is
     * stored as a present key with a null value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("tag", this.tag)
        result.putIntArray("selectedCardNums", this.selectedCardNums)
        result.putBoolean("autoSelect", this.autoSelect)
        result.putBoolean("fromNotification", this.fromNotification)
        result.putLong("savedSpreadID", this.savedSpreadID)
        result.putBoolean("fromOnboarding", this.fromOnboarding)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DailySpreadFragmentArgs {
            // Sets the bundle's class loader to the one that loaded this class before any value is
            // read.
            bundle.setClassLoader(DailySpreadFragmentArgs::class.java.getClassLoader())
            val __tag : Int
            // Each field checks containsKey first because getInt returns 0 for a missing key,
            // while the default here is 1; for example, an empty bundle yields tag 1, not 0.
            if (bundle.containsKey("tag")) {
                __tag = bundle.getInt("tag")
            } else {
                __tag = 1
            }
            val __selectedCardNums : IntArray?
            if (bundle.containsKey("selectedCardNums")) {
                // A key that is present but holds null also gives null, the same result as a
                // missing key.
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
            // The values are passed by position, so their order must follow the constructor's
            // parameter order.
            return DailySpreadFragmentArgs(__tag, __selectedCardNums, __autoSelect, __fromNotification,
                    __savedSpreadID, __fromOnboarding)
        }
    }
}
