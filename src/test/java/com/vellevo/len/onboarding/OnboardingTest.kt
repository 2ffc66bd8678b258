/*
 * Walks a first start of the app through onboarding under Robolectric: the start button, the user
 * details form, a first spread drawn and saved, the upgrade screen and the main menu. No
 * onboarding flag is set beforehand, so the app starts in onboarding. Progress is tracked through
 * the nav host's current fragment: on waits until a fragment of the wanted type has a view, and
 * find looks views up inside whatever screen is shown at that moment.
 */
package com.vellevo.len.onboarding

import com.vellevo.len.AppHost.awaitValue
import com.vellevo.len.AppHost.settle
import com.vellevo.len.AppHost.tap
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.vellevo.len.AppHost
import com.vellevo.len.LenApplication
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import com.vellevo.len.common.LenConfig
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.upgradeToPRO.UpgradeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication() as LenApplication
    private lateinit var activity: MainActivity

    private fun destination() = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    private fun current(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** Waits for the screen F to be shown. */
    private inline fun <reified F : Fragment> on(): F = awaitValue { (current() as? F)?.takeIf { it.view != null } }

    /**
     * Throws if no screen is shown; the view type is inferred at each call site.
     */
    private fun <T : View> find(id: Int): T = current()!!.requireView().findViewById(id)

    private fun savedSpreads(): List<SavedSpreadModel> {
        val live = app.journalRepository.savedSpreadsLive
        // The observer does nothing; it only gives the LiveData an active observer until a
        // non-empty list is read, and is removed after that.
        val observer = Observer<List<SavedSpreadModel>> {}
        live.observeForever(observer)
        return awaitValue { live.value?.takeIf { it.isNotEmpty() } }.also { live.removeObserver(observer) }
    }

    @Test
    fun aFirstStartWalksThroughDetailsAndASavedSpreadToTheMainMenu() {
        activity = AppHost.launch().get()
        // The start button is clicked only once it is visible.
        awaitValue { find<View>(R.id.startButton).takeIf { it.visibility == View.VISIBLE } }.performClick()

        on<OnboardingUserDetailsFragment>()
        find<View>(R.id.userLogo).performClick() // photo taps are off here
        settle()
        // Still on the details form: the logo tap did not navigate away.
        assertEquals(R.id.onboardingUserDetailsFragment, destination())
        // The first sex option is picked; the date picker's month argument is zero-based, so 4 is
        // the fifth month, and the positive button confirms it.
        find<RadioGroup>(R.id.sexSelectRadioGroup).getChildAt(0).performClick()
        find<EditText>(R.id.nameEditText).setText("Anna")
        find<View>(R.id.birthdateEditText).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 17) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The second relationship option is picked, then done moves on to the onboarding spread.
        find<RadioGroup>(R.id.relationshipSelectRadioGroup).getChildAt(1).performClick()
        find<View>(R.id.doneButton).performClick()

        val spread = on<OnboardingSpreadFragment>()
        // Waits for the spread data before checking the tag, the deck tooltip and the hidden done
        // button.
        awaitValue { spread.spreadViewModel.spreadDataModelLive.value }
        settle()
        assertEquals(3, spread.spreadViewModel.tag)
        assertEquals(activity.getString(R.string.SPREAD_VC_DECKTIP_LABEL), find<TextView>(R.id.tooltipLarge).text.toString())
        assertEquals(View.GONE, find<View>(R.id.SpreadFragment_DoneButton).visibility)
        // Four taps: the first goes to the deck and three draw cards, as the size check on drawn
        // confirms.
        repeat(4) { tap(spread.cardViews.first { !spread.spreadViewModel.isCardSelected(it.num) }) }
        // toList copies the selection, so later changes cannot alter what is compared with the
        // saved spread.
        val drawn = spread.spreadViewModel.cardsSelected.toList()
        assertEquals(3, drawn.size)

        // The done button is waited for only after a card detail has been opened and left.
        tap(spread.cardViewsSelected()[0])
        assertEquals(R.id.detailedCardFragment, destination())
        awaitValue { find<TextView>(R.id.DetailedCard_cardNameTextView).text.ifEmpty { null } }
        activity.onBackPressed()
        on<OnboardingSpreadFragment>()
        awaitValue { find<View>(R.id.SpreadFragment_DoneButton).takeIf { it.visibility == View.VISIBLE } }.performClick()

        // By the time UpgradeFragment shows, onboarding must be completed and the spread saved
        // with the drawn cards and the entered name.
        awaitValue { (current() as? UpgradeFragment)?.view }
        assertTrue(LenConfig.instance.onboardingCompleted)
        val saved = savedSpreads().single()
        assertEquals(3, saved.spread_tag)
        assertEquals(drawn, saved.selectedCardNums)
        assertEquals("Anna", saved.userDetails?.name)
        // The screenshot file may be written after the row, so wait for it.
        awaitValue { app.getFileStreamPath("SavedSpread_${saved.id}.png").takeIf { it.exists() } }

        // Closing the upgrade screen lands on the main menu with an alert that the spread was
        // saved.
        find<View>(R.id.closeButton).performClick()
        settle()
        assertEquals(R.id.MainFragment, destination())
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        assertEquals(activity.getString(R.string.ONBOARDING_YOUR_SPREAD_IS_SAVED),
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // A second launch goes straight to the main menu, since onboarding is now recorded as
        // completed.
        activity = AppHost.launch().get()
        assertEquals(R.id.MainFragment, destination())
    }
}
