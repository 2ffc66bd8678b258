/*
 * Builds the navigation requests for the two actions that leave the detailed personal card screen,
 * each pairing an action id with an argument Bundle. The companion functions create the data
 * classes but return them typed as NavDirections, and the navigation component reads getActionId
 * and getArguments when it performs the action.
 */
package com.vellevo.len.detailedCard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.vellevo.len.R
import com.vellevo.len.common.PersonalCardType
import java.io.Serializable

class DetailedPersonalCardFragmentDirections private constructor() {
  public data class ActionDetailedPersonalCardFragmentToUpgradeFragment(
    val continueToMain: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_detailedPersonalCardFragment_to_upgradeFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The key has to match the argument name the destination reads, or the destination gets
        // its default instead.
        result.putBoolean("continueToMain", this.continueToMain)
        return result
      }
  }

  public data class ActionDetailedPersonalCardFragmentToPhotoSelectFragment(
    val personalCardType: PersonalCardType
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_detailedPersonalCardFragment_to_photoSelectFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The storage type is chosen at runtime from what PersonalCardType implements; an enum is
        // not Parcelable but is Serializable through java.lang.Enum, so it takes the
        // putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(PersonalCardType::class.java)) {
          result.putParcelable("personalCardType", this.personalCardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PersonalCardType::class.java)) {
          result.putSerializable("personalCardType", this.personalCardType as Serializable)
        } else {
          // This is thrown only when getArguments runs, not when the directions object is built.
          throw UnsupportedOperationException(PersonalCardType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun
        actionDetailedPersonalCardFragmentToUpgradeFragment(continueToMain: Boolean = false):
        NavDirections =
        ActionDetailedPersonalCardFragmentToUpgradeFragment(continueToMain)

    public fun
        actionDetailedPersonalCardFragmentToPhotoSelectFragment(personalCardType: PersonalCardType):
        NavDirections = ActionDetailedPersonalCardFragmentToPhotoSelectFragment(personalCardType)
  }
}
