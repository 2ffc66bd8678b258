/*
 * Builds the navigation action from the user details screen to the photo selection screen, with
 * the personal card type as its only argument. The companion factory creates the data class, and
 * getArguments packs that type into a Bundle under the key "personalCardType".
 */
package com.vellevo.len.userDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.vellevo.len.R
import com.vellevo.len.common.PersonalCardType
import java.io.Serializable

class UserDetailsFragmentDirections private constructor() {
  public data class ActionUserDetailsFragmentToPhotoSelectFragment(
    public val personalCardType: PersonalCardType
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_userDetailsFragment_to_photoSelectFragment
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that is both goes in as Parcelable, while an enum
        // is Serializable and takes the second branch.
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
  }

  public companion object {
    public fun actionUserDetailsFragmentToPhotoSelectFragment(personalCardType: PersonalCardType):
        NavDirections = ActionUserDetailsFragmentToPhotoSelectFragment(personalCardType)
  }
}
