/*
 * Holds the four navigation arguments of the detailed personal card screen and converts them to
 * and from a Bundle under fixed keys. toBundle and fromBundle must use the same key strings.
 * personalCardType, cardNum and spreadID are required, and savedSpreadID defaults to 0.
 */
package com.vellevo.len.detailedCard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.vellevo.len.common.PersonalCardType
import java.io.Serializable

data class DetailedPersonalCardFragmentArgs(
    val personalCardType: PersonalCardType,
    val cardNum: Int,
    val spreadID: Int,
    val savedSpreadID: Long = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The card type is stored as Parcelable if its class implements it, otherwise as
        // Serializable; a type that is neither throws before anything is written.
        if (Parcelable::class.java.isAssignableFrom(PersonalCardType::class.java)) {
            result.putParcelable("personalCardType", this.personalCardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PersonalCardType::class.java)) {
            result.putSerializable("personalCardType", this.personalCardType as Serializable)
        } else {
            throw UnsupportedOperationException(PersonalCardType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("cardNum", this.cardNum)
        result.putInt("spreadID", this.spreadID)
        result.putLong("savedSpreadID", this.savedSpreadID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailedPersonalCardFragmentArgs {
            // Setting the class loader first lets the bundle resolve the card type's class when
            // reading the Parcelable or Serializable value.
            bundle.classLoader = DetailedPersonalCardFragmentArgs::class.java.classLoader
            val __personalCardType : PersonalCardType?
            if (bundle.containsKey("personalCardType")) {
                if (Parcelable::class.java.isAssignableFrom(PersonalCardType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PersonalCardType::class.java)) {
                    __personalCardType = bundle.get("personalCardType") as PersonalCardType?
                } else {
                    throw UnsupportedOperationException(PersonalCardType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value is rejected just like a missing key, so the
                // constructor never gets null.
                if (__personalCardType == null) {
                    throw IllegalArgumentException("Argument \"personalCardType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"personalCardType\" is missing and does not have an android:defaultValue")
            }
            // getInt returns 0 for a missing key, so this containsKey check is what makes cardNum
            // required instead of silently 0; spreadID is checked the same way.
            if (!bundle.containsKey("cardNum")) {
                throw IllegalArgumentException("Required argument \"cardNum\" is missing and does not have an android:defaultValue")
            }
            val __cardNum : Int
            __cardNum = bundle.getInt("cardNum")
            if (!bundle.containsKey("spreadID")) {
                throw IllegalArgumentException("Required argument \"spreadID\" is missing and does not have an android:defaultValue")
            }
            val __spreadID : Int
            __spreadID = bundle.getInt("spreadID")
            // This is the only optional argument: an absent key gives 0L, matching the constructor
            // default.
            val savedSpreadID = if (bundle.containsKey("savedSpreadID")) {
                bundle.getLong("savedSpreadID")
            } else 0L
            return DetailedPersonalCardFragmentArgs(__personalCardType,
                __cardNum, __spreadID, savedSpreadID)
        }
    }
}
