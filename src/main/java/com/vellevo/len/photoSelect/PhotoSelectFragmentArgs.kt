/*
 * Carries the single required navigation argument, the card type, to and from a Bundle under the
 * key "personalCardType". toBundle stores it as Parcelable or Serializable depending on which
 * interface the type implements, and fromBundle reads it back. The check tests the class, not the
 * value, so every call takes the same branch.
 */
package com.vellevo.len.photoSelect

import android.os.Bundle
import android.os.Parcelable

import com.vellevo.len.common.PersonalCardType

import androidx.navigation.NavArgs

import java.io.Serializable

data class PhotoSelectFragmentArgs(
  val personalCardType: PersonalCardType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // A Kotlin enum extends java.lang.Enum and so is Serializable; unless PersonalCardType also
    // implements Parcelable, the second branch stores it.
    if (Parcelable::class.java.isAssignableFrom(PersonalCardType::class.java)) {
      result.putParcelable("personalCardType", this.personalCardType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PersonalCardType::class.java)) {
      result.putSerializable("personalCardType", this.personalCardType as Serializable)
    } else {
      throw UnsupportedOperationException(PersonalCardType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotoSelectFragmentArgs {
      // Sets the class loader so the stored value can be unmarshalled with the app's classes.
      bundle.classLoader = PhotoSelectFragmentArgs::class.java.classLoader
      val __personalCardType : PersonalCardType?
      if (bundle.containsKey("personalCardType")) {
        if (Parcelable::class.java.isAssignableFrom(PersonalCardType::class.java) ||
            Serializable::class.java.isAssignableFrom(PersonalCardType::class.java)) {
          __personalCardType = bundle.get("personalCardType") as PersonalCardType?
        } else {
          throw UnsupportedOperationException(PersonalCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An absent value and a null value both end in IllegalArgumentException, so no args object
        // is built without a card type.
        if (__personalCardType == null) {
          throw IllegalArgumentException("Argument \"personalCardType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"personalCardType\" is missing and does not have an android:defaultValue")
      }
      return PhotoSelectFragmentArgs(__personalCardType)
    }
  }
}
