/*
 * Builds the NavDirections for the action from onboarding user details to the onboarding spread
 * screen. getArguments writes tag and fromOnboarding under the same keys that
 * OnboardingSpreadFragmentArgs.fromBundle reads back.
 */
package com.vellevo.len.onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vellevo.len.R

class OnboardingUserDetailsFragmentDirections private constructor() {
    /**
     * These defaults match OnboardingSpreadFragmentArgs, so leaving both out gives the receiver
     * tag 3 and fromOnboarding true, the same values it would get from an empty bundle.
     */
    data class ActionOnboardingUserDetailsFragmentToOnboardingSpreadFragment(
        val tag: Int = 3,
        val fromOnboarding: Boolean = true
    ) : NavDirections {
        override fun getActionId(): Int =
                R.id.action_onboardingUserDetailsFragment_to_onboardingSpreadFragment

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("tag", this.tag)
                result.putBoolean("fromOnboarding", this.fromOnboarding)
                return result
            }
    }

    companion object {
        fun actionOnboardingUserDetailsFragmentToOnboardingSpreadFragment(
            tag: Int = 3,
            fromOnboarding: Boolean = true
        ): NavDirections =
                ActionOnboardingUserDetailsFragmentToOnboardingSpreadFragment(tag, fromOnboarding)
    }
}
