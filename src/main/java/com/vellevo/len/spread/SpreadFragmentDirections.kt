/*
 * Builds the navigation actions that lead away from the spread screen. Each nested data class
 * pairs the id of one navigation-graph action with a Bundle of that destination's arguments.
 * Callers obtain these actions through the companion factory functions, which return them typed as
 * NavDirections. The user-details route takes no arguments, so its factory returns an
 * ActionOnlyNavDirections instead of a custom class.
 */
package com.vellevo.len.spread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellevo.len.R
import com.vellevo.len.common.PersonalCardType
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it only groups the nested action
 * types and the companion factories.
 */
class SpreadFragmentDirections private constructor() {
    data class ActionSpreadFragmentToDetailedCardFragment(
        val cardNum: Int,
        val cardIndex: Int = 0,
        val spreadTag: Int,
        val customHintTitle: String? = null
    ) : NavDirections {
        /**
         * Returns the graph action id that the NavController follows when handed this object.
         */
        override fun getActionId(): Int = R.id.action_spreadFragment_to_detailedCardFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("cardNum", this.cardNum)
                result.putInt("cardIndex", this.cardIndex)
                result.putInt("spreadTag", this.spreadTag)
                // A null customHintTitle is stored as a null string under its key, so the
                // destination receives null.
                result.putString("customHintTitle", this.customHintTitle)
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

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The test is made on the class, not the instance, so every call takes the same
                // branch. Parcelable is checked first, then Serializable. An enum implements
                // Serializable, so it takes the second branch. The exception is thrown only for a
                // type that implements neither interface.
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
                // When the caller omits savedSpreadID, 0L is written.
                result.putLong("savedSpreadID", this.savedSpreadID)
                return result
            }
    }

    data class ActionSpreadFragmentToUpgradeFragment(
        val continueToMain: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_spreadFragment_to_upgradeFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("continueToMain", this.continueToMain)
                return result
            }
    }

    companion object {
        /**
         * cardIndex has a default, but spreadTag after it does not, so a caller that skips
         * cardIndex must pass spreadTag by name.
         */
        fun actionSpreadFragmentToDetailedCardFragment(
            cardNum: Int,
            cardIndex: Int = 0,
            spreadTag: Int,
            customHintTitle: String? = null
            ): NavDirections =
                ActionSpreadFragmentToDetailedCardFragment(cardNum, cardIndex, spreadTag, customHintTitle)

        fun actionSpreadFragmentToDetailedPersonalCardFragment(
            personalCardType: PersonalCardType,
            cardNum: Int,
            spreadID: Int,
            savedSpreadID: Long = 0L
            ): NavDirections =
                ActionSpreadFragmentToDetailedPersonalCardFragment(personalCardType, cardNum,
                    spreadID, savedSpreadID)

        /**
         * Carries only the action id and no arguments.
         */
        fun actionSpreadFragmentToUserDetailsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_spreadFragment_to_userDetailsFragment)

        /**
         * continueToMain is false unless the caller sets it.
         */
        fun actionSpreadFragmentToUpgradeFragment(continueToMain: Boolean = false): NavDirections =
            ActionSpreadFragmentToUpgradeFragment(continueToMain)
    }
}
