/*
 * Main menu screen that sends each button tap to a navigation action or an activity feature,
 * logging an analytics event first. The binding getter casts _binding, so it works only after
 * setupBinding has assigned it. The ad-consent button is shown unless the activity reports consent
 * as NOT_REQUIRED. A one-shot flag on the shared main view model triggers an alert confirming the
 * onboarding spread was saved.
 */
package com.vellevo.len.mainMenu

import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.ump.ConsentInformation
import com.vellevo.len.BaseFragment
import com.vellevo.len.R
import com.vellevo.len.common.Common
import com.vellevo.len.databinding.FragmentMainBinding
import com.vellevo.len.extensions.navigateSafe

class MainMenuFragment : BaseFragment(R.layout.fragment_main) {

    //region variables

    private val binding
        get() = _binding as FragmentMainBinding

    // endregion

    // region Initialization

    init {
        // Set at construction, so the flag is already true before any lifecycle callback reads it.
        hideBottomBanner = true
    }

    // endregion

    // region Ads consent

    private fun showAdsConsentForm() {

        // This callback treats any call as a failure to load settings and shows an error alert.
        mainActivity?.checkConsent(true) {

            val errorLoadingSettings = getStringSafe(R.string.ERROR_LOADING_SETTINGS)
            val okButton = getStringSafe(R.string.OK)

            // If either string is null or empty, no alert is shown at all, rather than one with
            // blank text or a blank button.
            if (errorLoadingSettings.isNullOrEmpty() || okButton.isNullOrEmpty()) {
                return@checkConsent
            }

            // The empty string leaves the alert without a title.
            Common.instance?.alertDialog(
                mContext,
                "",
                errorLoadingSettings,
                okButton
            )
        }
    }

    // endregion

    // region Setup

    override fun setupBinding(view: View) {

        super.setupBinding(view)

        _binding = FragmentMainBinding.bind(view)
    }

    override fun setupView(view: View) {

        super.setupView(view)

        // click listeners

        binding.spreadsButton.setOnClickListener {
            logEvent("MainSpreadsButtonTapped")
            findNavController().navigateSafe(R.id.action_MainFragment_to_spreadListFragment)
        }
        binding.browseCardsButton.setOnClickListener {

            logEvent("MainBrowseCardsButtonTapped")
            findNavController().navigateSafe(R.id.action_MainFragment_to_browseCardsFragment)
        }
        binding.journalButton.setOnClickListener {

            logEvent("MainJournalButtonTapped")
            findNavController().navigateSafe(R.id.action_MainFragment_to_journalFragment)
        }
        binding.moreAppsButton.setOnClickListener {

            logEvent("MainMoreAppsButtonTapped")

            mainActivity?.showMoreApps()
        }

        val adsButton = binding.adsConsentButton

        // no consent is required, so the settings button is hidden
        if (mainActivity?.consentInformation?.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            adsButton.visibility = View.GONE
        } else {
            adsButton.visibility = View.VISIBLE
            binding.adsConsentButton.setOnClickListener {

                logEvent("MainAdSettingsButtonTapped")

                showAdsConsentForm()
            }
        }

        // alert onboarding spread is saved just if you've just finished the onboarding

        if (mainViewModel.onboardingSpreadSaved) {

            // The flag is cleared before the alert so that a later run of setupView on this screen
            // does not show it again.
            mainViewModel.onboardingSpreadSaved = false

            Common.instance?.alertDialog(
                mContext, getString(R.string.ONBOARDING_YOUR_SPREAD),
                getString(
                    R.string.ONBOARDING_YOUR_SPREAD_IS_SAVED
                ), getString(R.string.OK)
            )
        }

        // log event

        logEvent("MainShow")
    }

    // endregion
}
