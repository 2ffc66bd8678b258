/*
 * Navigation actions leaving the spread list. Each data class pairs an action id with a Bundle of
 * its arguments, and the companion factories build them as plain NavDirections.
 */
package com.vellevo.len.spreadsList

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vellevo.len.R

class SpreadsListFragmentDirections private constructor() {
  data class ActionSpreadListFragmentToSpreadDetailsFragment(
    public val tag: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_spreadListFragment_to_spreadDetailsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The destination must read the spread tag as an Int under this same "tag" key.
      result.putInt("tag", this.tag)
      return result
    }
  }

  /**
   * SpreadsListFragment navigates to the upgrade screen by raw action id instead, so that path
   * sends no continueToMain argument.
   */
  data class ActionSpreadListFragmentToUpgradeFragment(
    public val continueToMain: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_spreadListFragment_to_upgradeFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("continueToMain", this.continueToMain)
      return result
    }
  }

  companion object {
    public fun actionSpreadListFragmentToSpreadDetailsFragment(tag: Int): NavDirections =
        ActionSpreadListFragmentToSpreadDetailsFragment(tag)

    public fun actionSpreadListFragmentToUpgradeFragment(continueToMain: Boolean = false):
        NavDirections = ActionSpreadListFragmentToUpgradeFragment(continueToMain)
  }
}
