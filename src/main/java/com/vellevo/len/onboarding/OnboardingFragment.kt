/*
 * Concrete onboarding start screen: after the base class logs the start tap, it moves on to the
 * user-details step.
 */
package com.vellevo.len.onboarding

import androidx.navigation.fragment.findNavController
import com.vellevo.len.R
import com.vellevo.len.extensions.navigateSafe

class OnboardingFragment : OnboardingFragmentBase() {

    override fun startButtonTapped() {
        super.startButtonTapped()
        findNavController().navigateSafe(R.id.action_onboardingFragment_to_onboardingUserDetailsFragment)
    }
}
