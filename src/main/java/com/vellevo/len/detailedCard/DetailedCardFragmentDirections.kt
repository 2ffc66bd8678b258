package com.vellevo.len.detailedCard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vellevo.len.R

class DetailedCardFragmentDirections private constructor() {
  /**
   * continueToMain is always written into the bundle, false when the caller passes nothing.
   */
  data class ActionDetailedCardFragmentToUpgradeFragment(
    val continueToMain: Boolean = false,
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_detailedCardFragment_to_upgradeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("continueToMain", this.continueToMain)
        return result
      }
  }

  companion object {
    /**
     * Returns the NavDirections type so callers need not depend on the concrete action class.
     */
    fun actionDetailedCardFragmentToUpgradeFragment(continueToMain: Boolean = false): NavDirections =
        ActionDetailedCardFragmentToUpgradeFragment(continueToMain)
  }
}
