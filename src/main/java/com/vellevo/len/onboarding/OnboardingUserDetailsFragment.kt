/*
 * Adapts the shared user details screen to onboarding. On close it hands only the action id to
 * navigateSafe, which moves on to the onboarding spread screen.
 */
package com.vellevo.len.onboarding

import androidx.navigation.fragment.findNavController
import com.vellevo.len.R
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.userDetails.UserDetailsFragment

class OnboardingUserDetailsFragment : UserDetailsFragment() {

    override fun closeUserDetailsFragment() {
        findNavController().navigateSafe(R.id.action_onboardingUserDetailsFragment_to_onboardingSpreadFragment)
    }

    // Photo taps are ignored during onboarding.
    override fun personalPhotoTapped(type: PersonalCardType) {
    }

}
