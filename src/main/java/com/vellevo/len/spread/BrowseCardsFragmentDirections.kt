/*
 * Builds the navigation actions that leave the browse-cards and spread screens. Each data class
 * pairs a fixed action id from R.id with a Bundle of its arguments. The companion factories only
 * forward their parameters to those classes, and the private constructor leaves the companion as
 * the sole entry point.
 */
package com.vellevo.len.spread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vellevo.len.R

class BrowseCardsFragmentDirections private constructor() {
    data class ActionBrowseCardsFragmentToUpgradeFragment(
        val continueToMain: Boolean = false) : NavDirections {
        override fun getActionId(): Int = R.id.action_browseCardsFragment_to_upgradeFragment

        /**
         * A new bundle is built on each call, so it always reflects the current continueToMain
         * value.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("continueToMain", this.continueToMain)
            return result
        }
    }

    data class ActionSpreadFragmentToDetailedCardFragment(
        val cardNum: Int,
        val cardIndex: Int = 0,
        val spreadTag: Int,
        val customHintTitle: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.action_spreadFragment_to_detailedCardFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("cardNum", this.cardNum)
            result.putInt("cardIndex", this.cardIndex)
            result.putInt("spreadTag", this.spreadTag)
            // A null customHintTitle is stored as a null entry under its key rather than being
            // left out.
            result.putString("customHintTitle", this.customHintTitle)
            return result
        }
    }

    companion object {
        fun actionBrowseCardsFragmentToUpgradeFragment(continueToMain: Boolean = false): NavDirections
                = ActionBrowseCardsFragmentToUpgradeFragment(
                continueToMain)

        /**
         * cardNum and spreadTag have no default and must be given; cardIndex defaults to 0 and the
         * title to null.
         */
        fun actionSpreadFragmentToDetailedCardFragment(
            cardNum: Int,
            cardIndex: Int = 0,
            spreadTag: Int,
            customHintTitle: String? = null
        ): NavDirections = ActionSpreadFragmentToDetailedCardFragment(
                cardNum, cardIndex, spreadTag, customHintTitle
        )
    }
}
