/*
 * Describes the navigation from the card detail screen to the upgrade screen. The companion
 * factory wraps a flag in an action object, whose action id selects the route and whose Bundle
 * carries the flag.
 */
package com.vellevo.len.detailedCard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vellevo.len.R

class DetailedCardFragmentDirections private constructor() {
  data class ActionDetailedCardFragmentToUpgradeFragment(
    val continueToMain: Boolean = false,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_detailedCardFragment_to_upgradeFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("continueToMain", this.continueToMain)
        return result
      }
  }

  companion object {
    fun actionDetailedCardFragmentToUpgradeFragment(continueToMain: Boolean = false): NavDirections =
        ActionDetailedCardFragmentToUpgradeFragment(continueToMain)
  }
}
