/*
 * Runs the spread screen as the last onboarding step, hiding the regular spread buttons and using
 * a large tooltip instead of the small one. Closing a detailed card reveals the done button.
 * Tapping done marks onboarding complete and saves the spread to the journal with a screenshot of
 * the selected cards. It then opens the upgrade screen with continueToMain set to true.
 */
package com.vellevo.len.onboarding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.vellevo.len.R
import com.vellevo.len.common.LenConfig
import com.vellevo.len.extensions.hideAnimated
import com.vellevo.len.extensions.navigateSafe
import com.vellevo.len.extensions.showAnimated
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.spread.SpreadFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnboardingSpreadFragment : SpreadFragment(R.layout.fragment_spread) {

    init {
        hideBottomBanner = true
    }

    private lateinit var doneButton: Button
    private var tooltipLargeTextView: TextView? = null

    override fun askForRating() {} // do nothing

    override fun onDetailedCardClosed() {
        super.onDetailedCardClosed()
        // Posted to the main dispatcher so the visibility change runs on the UI thread, whatever
        // thread calls this override.
        GlobalScope.launch(Dispatchers.Main) {
            doneButton.visibility = View.VISIBLE
        }
    }

    override fun hideTooltip() {
        tooltipLargeHolder?.hideAnimated()
    }

    override fun setTooltip(text: String?) {
        tooltipLargeHolder?.hideAnimated {
            tooltipLargeTextView?.text = text
            tooltipLargeHolder?.showAnimated()
        }
    }

    private fun onDoneButtonClicked(view: View) {
        doneButtonClicked()
    }

    private fun doneButtonClicked() {
        logEvent("SpreadDoneButtonTapped")
        logEvent("OnboardingCompleted")
        // Set before the save starts, so onboarding counts as done even if the save callback never
        // runs.
        LenConfig.instance.onboardingCompleted = true
        spreadViewModel.saveToJournal(
            context = mContext,
            notes = ""
        ) { savedSpreadModel: SavedSpreadModel ->
            val image = fieldScreenshot(cardViewsSelected())
            // The screenshot may be null, in which case the saved entry keeps no image.
            if (image != null) {
                savedSpreadModel.setImage(image, mContext)
            }
            mainViewModel.onboardingSpreadSaved = true
            // Read by showUpgradeFragment as the navigation argument.
            continueToMain = true
            showUpgradeFragment()
        }
    }

    /**
     * Reset to false after each navigation, so only the call made from the done flow passes true.
     */
    private var continueToMain = false

    override fun showUpgradeFragment() {
        val action = OnboardingSpreadFragmentDirections.actionOnboardingSpreadFragmentToUpgradeFragment(continueToMain)
        findNavController().navigateSafe(action)
        continueToMain = false
    }

    /**
     * Setup views
     */
    override fun setupView(view: View) {
        super.setupView(view)

        newSpreadButton?.visibility = View.GONE
        moreAppsButton?.visibility = View.GONE
        saveSpreadButton?.visibility = View.GONE
        premiumButton?.visibility = View.GONE

        // INVISIBLE rather than GONE keeps the layout space of the small tooltip.
        tooltipTextView?.visibility = View.INVISIBLE

        // done button
        doneButton = view.findViewById(R.id.SpreadFragment_DoneButton)
        // Stays hidden until onDetailedCardClosed reveals it.
        doneButton.visibility = View.GONE
        doneButton.setOnClickListener {
            onDoneButtonClicked(it)
        }

        // The large tooltip starts fully visible, with the deck tip text set just below.
        tooltipLargeHolder?.alpha = 1F
        tooltipLargeTextView = view.findViewById(R.id.tooltipLarge)
        tooltipLargeTextView?.text = getString(R.string.SPREAD_VC_DECKTIP_LABEL)
    }
}
