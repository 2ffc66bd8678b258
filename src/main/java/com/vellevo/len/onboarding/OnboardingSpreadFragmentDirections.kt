/*
 * Builds the NavDirections for the actions that leave the onboarding spread screen. Each companion
 * factory wraps its values in a data class whose getActionId names the navigation action and whose
 * getArguments packs the values into a new Bundle. The main-screen action has no arguments, so it
 * uses ActionOnlyNavDirections and has no class of its own.
 */
package com.vellevo.len.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellevo.len.R
import com.vellevo.len.common.PersonalCardType
import java.io.Serializable

/**
 * The private constructor makes the companion factories the only way to get these directions.
 */
class OnboardingSpreadFragmentDirections private constructor() {
    data class ActionOnboardingSpreadFragmentToUpgradeFragment(
        val continueToMain: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_onboardingSpreadFragment_to_upgradeFragment

        /**
         * continueToMain is always written, so the target reads false even when the caller relied
         * on the default.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("continueToMain", this.continueToMain)
                return result
            }

    }

    /**
     * cardNum and spreadTag have no defaults and must be passed; cardIndex defaults to 0 and
     * customHintTitle to null.
     */
    data class ActionSpreadFragmentToDetailedCardFragment(
        val cardNum: Int,
        val cardIndex: Int = 0,
        val spreadTag: Int,
        val customHintTitle: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_spreadFragment_to_detailedCardFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("cardNum", this.cardNum)
                result.putInt("cardIndex", this.cardIndex)
                result.putInt("spreadTag", this.spreadTag)
                // A null title is still stored under its key, so the key is present even when no
                // title was given.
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
                // The check runs on the class at run time. Parcelable is tried first, then
                // Serializable, and a type that is neither makes getArguments throw
                // UnsupportedOperationException. An enum takes the Serializable branch because
                // Java enums implement Serializable.
                if (Parcelable::class.java.isAssignableFrom(PersonalCardType::class.java)) {
                    result.putParcelable("personalCardType", this.personalCardType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PersonalCardType::class.java)) {
                    result.putSerializable("personalCardType", this.personalCardType as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(PersonalCardType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putInt("cardNum", this.cardNum)
                result.putInt("spreadID", this.spreadID)
                result.putLong("savedSpreadID", this.savedSpreadID)
                return result
            }

    }

    companion object {
        /**
         * ActionOnlyNavDirections supplies an empty argument Bundle, which fits a target that
         * takes no values here.
         */
        fun actionOnboardingSpreadFragmentToMainFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_onboardingSpreadFragment_to_MainFragment)

        fun actionOnboardingSpreadFragmentToUpgradeFragment(continueToMain: Boolean = false):
                NavDirections = ActionOnboardingSpreadFragmentToUpgradeFragment(continueToMain)

        fun actionSpreadFragmentToDetailedCardFragment(
            cardNum: Int,
            cardIndex: Int = 0,
            spreadTag: Int,
            customHintTitle: String? = null
        ): NavDirections = ActionSpreadFragmentToDetailedCardFragment(cardNum, cardIndex, spreadTag,
                customHintTitle)

        fun actionSpreadFragmentToDetailedPersonalCardFragment(
            personalCardType: PersonalCardType,
            cardNum: Int,
            spreadID: Int,
            savedSpreadID: Long = 0L
        ): NavDirections =
                ActionSpreadFragmentToDetailedPersonalCardFragment(personalCardType, cardNum,
                        spreadID, savedSpreadID)
    }
}
