/*
 * Holds the upgrade screen's single argument and converts it to and from a Bundle under the key
 * "continueToMain".
 */
package com.vellevo.len.upgradeToPRO

import android.os.Bundle
import androidx.navigation.NavArgs

data class UpgradeFragmentArgs(
  public val continueToMain: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("continueToMain", this.continueToMain)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): UpgradeFragmentArgs {
      bundle.setClassLoader(UpgradeFragmentArgs::class.java.classLoader)
      val __continueToMain : Boolean
      // A missing key yields false, which matches the constructor default, so a navigation that
      // sends no argument behaves like the defaults.
      if (bundle.containsKey("continueToMain")) {
        __continueToMain = bundle.getBoolean("continueToMain")
      } else {
        __continueToMain = false
      }
      return UpgradeFragmentArgs(__continueToMain)
    }
  }
}
