/*
 * Builds the two navigation actions that leave the onboarding screen, one to the user details
 * screen and one to the main screen, each an ActionOnlyNavDirections that carries only a resource
 * ID and no arguments.
 */
package com.vellevo.len.onboarding;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.vellevo.len.R;

public final class OnboardingFragmentDirections {
  public static final Companion Companion = new Companion();

  /**
   * Private, so callers reach the actions through the static Companion instance.
   */
  private OnboardingFragmentDirections() {
  }

  public static final class Companion {
    private Companion() {
    }

    public final NavDirections actionOnboardingFragmentToOnboardingUserDetailsFragment() {
      return new ActionOnlyNavDirections(R.id.action_onboardingFragment_to_onboardingUserDetailsFragment);
    }

    public final NavDirections actionOnboardingFragmentToMainFragment() {
      return new ActionOnlyNavDirections(R.id.action_onboardingFragment_to_MainFragment);
    }
  }
}
