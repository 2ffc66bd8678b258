/*
 * Builds the navigation actions that lead away from the daily spread screen. There are four
 * actions, and three of them carry arguments. Each nested data class implements NavDirections by
 * pairing an action ID from R.id with a Bundle of its arguments. The companion's factory functions
 * wrap these classes, so callers see only the NavDirections interface, and the private constructor
 * keeps the outer class from being instantiated. The argument key strings must match the keys the
 * receiving screen reads.
 */
package com.vellevo.len.spread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellevo.len.R
import com.vellevo.len.common.PersonalCardType
import java.io.Serializable

class DailySpreadFragmentDirections private constructor() {
  /**
   * cardNum and spreadTag have no defaults and must be supplied; cardIndex and customHintTitle may
   * be left out.
   */
  data class ActionDailySpreadFragmentToDetailedCardFragment(
    val cardNum: Int,
    val cardIndex: Int = 0,
    val spreadTag: Int,
    val customHintTitle: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_dailySpreadFragment_to_detailedCardFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("cardNum", this.cardNum)
      result.putInt("cardIndex", this.cardIndex)
      result.putInt("spreadTag", this.spreadTag)
      // putString accepts null, so a missing hint title is sent as a present key with a null
      // value.
      result.putString("customHintTitle", this.customHintTitle)
      return result
    }
  }

  data class ActionDailySpreadFragmentToUpgradeFragment(
    val continueToMain: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_dailySpreadFragment_to_upgradeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("continueToMain", this.continueToMain)
      return result
    }
  }

  data class ActionSpreadFragmentToDetailedPersonalCardFragment(
    val personalCardType: PersonalCardType,
    val cardNum: Int,
    val spreadID: Int,
    val savedSpreadID: Long = 0L
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_spreadFragment_to_detailedPersonalCardFragment

    /**
     * The casts below only run after the isAssignableFrom checks confirm the type at runtime,
     * which is why the cast warning is suppressed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Picks the storage form from PersonalCardType's class: Parcelable first, then Serializable.
      // Any enum takes the Serializable branch, because java.lang.Enum implements it. Any other
      // type throws UnsupportedOperationException when the arguments are built, not when the
      // action is created.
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
      // savedSpreadID is a Long and spreadID is an Int, and they travel under separate keys.
      result.putLong("savedSpreadID", this.savedSpreadID)
      return result
    }
  }

  companion object {
    /**
     * The defaulted cardIndex comes before the required spreadTag, so a caller that leaves out
     * cardIndex must pass spreadTag by name.
     */
    fun actionDailySpreadFragmentToDetailedCardFragment(
      cardNum: Int,
      cardIndex: Int = 0,
      spreadTag: Int,
      customHintTitle: String? = null
    ): NavDirections = ActionDailySpreadFragmentToDetailedCardFragment(cardNum, cardIndex,
        spreadTag, customHintTitle)

    fun actionDailySpreadFragmentToUpgradeFragment(continueToMain: Boolean = false): NavDirections =
        ActionDailySpreadFragmentToUpgradeFragment(continueToMain)

    fun actionSpreadFragmentToDetailedPersonalCardFragment(
      personalCardType: PersonalCardType,
      cardNum: Int,
      spreadID: Int,
      savedSpreadID: Long = 0L
    ): NavDirections = ActionSpreadFragmentToDetailedPersonalCardFragment(personalCardType,
        cardNum, spreadID, savedSpreadID)

    /**
     * No arguments are sent; ActionOnlyNavDirections supplies just the action ID and an empty
     * argument bundle.
     */
    fun actionSpreadFragmentToUserDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_spreadFragment_to_userDetailsFragment)
  }
}
