/*
 * Holds two navigation arguments, an Int tag that defaults to 3 and a Boolean fromOnboarding that
 * defaults to true, and moves them to and from a Bundle under the keys "tag" and "fromOnboarding".
 */
package com.vellevo.len.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardingSpreadFragmentArgs(
    val tag: Int = 3,
    val fromOnboarding: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("tag", this.tag)
        result.putBoolean("fromOnboarding", this.fromOnboarding)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingSpreadFragmentArgs {
            bundle.setClassLoader(OnboardingSpreadFragmentArgs::class.java.classLoader)
            // A missing key falls back to the same default as the constructor, so an empty bundle
            // yields tag 3 and fromOnboarding true.
            return OnboardingSpreadFragmentArgs(
                if (bundle.containsKey("tag")) bundle.getInt("tag") else 3,
                if (bundle.containsKey("fromOnboarding")) bundle.getBoolean("fromOnboarding") else true
            )
        }
    }
}
