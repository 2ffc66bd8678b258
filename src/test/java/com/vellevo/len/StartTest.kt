/*
 * Launches MainActivity through AppHost and checks which screen the start opens and what its main
 * controls do. Tests that need the main menu first write the onboarding flag to the MainActivity
 * preferences, and the rest see onboarding. The current screen is read from the nav host's
 * controller, and after each click the main looper is run so that navigation and posted LiveData
 * values take effect before the assertions.
 */
package com.vellevo.len

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import com.vellevo.len.common.LenConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Must run before AppHost.launch, because the start reads this flag when it picks the first
     * screen; commit writes it synchronously.
     */
    private fun completeOnboarding() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
            .edit().putBoolean("onboarding_completed", true).commit()
    }

    /**
     * Id of the screen the nav host shows now, or null while no destination is set.
     */
    private fun destination(activity: MainActivity) =
        Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    /**
     * Runs the main looper's pending messages without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun firstStartShowsOnboardingWhoseSkipOpensTheMainMenu() {
        val activity = AppHost.launch().get()
        assertEquals(R.id.onboardingFragment, destination(activity))
        // Lets pending main-looper work run before the start button's visibility is read.
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.startButton).visibility)

        // Skip must both navigate to the main menu and record in LenConfig that onboarding is
        // done.
        activity.findViewById<View>(R.id.skipButton).performClick()
        idle()
        assertEquals(R.id.MainFragment, destination(activity))
        assertTrue(LenConfig.instance.onboardingCompleted)
    }

    @Test
    fun laterStartsOpenTheMainMenu() {
        completeOnboarding()
        val activity = AppHost.launch().get()
        assertEquals(R.id.MainFragment, destination(activity))
        // A later start must show all five menu entries.
        for (id in listOf(R.id.spreadsButton, R.id.browseCardsButton, R.id.journalButton, R.id.moreAppsButton, R.id.adsConsentButton)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }

        activity.findViewById<View>(R.id.moreAppsButton).performClick()
        // The click must have started an activity that views the link held in the
        // VELLEVO_MARKET_URL string resource.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(activity.getString(R.string.VELLEVO_MARKET_URL), intent.data.toString())
    }

    @Test
    fun adSettingsShowTheConsentFormToItsEnd() {
        completeOnboarding()
        val activity = AppHost.launch().get()
        // Reset to false first, so that true afterwards proves the button's flow set it, not the
        // launch.
        activity.mainViewModel.consentLoadedLive.value = false

        activity.findViewById<View>(R.id.adsConsentButton).performClick()
        idle()
        assertEquals(true, activity.mainViewModel.consentLoadedLive.value)
    }

    @Test
    fun theSavedOnboardingSpreadAlertShowsOnce() {
        // Keeps the controller, so the same activity can be recreated below.
        val controller = AppHost.launch()
        val activity = controller.get()
        // Marks the onboarding spread as saved, so that leaving onboarding raises the alert.
        activity.mainViewModel.onboardingSpreadSaved = true
        activity.findViewById<View>(R.id.skipButton).performClick()
        idle()
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)

        alert.dismiss()
        // Clears the recorded dialogs, so getLatestDialog below stays null unless the recreated
        // activity shows the alert again.
        ShadowDialog.reset()
        // Recreation rebuilds the activity, as on a configuration change; it must open the main
        // menu without the alert.
        controller.recreate()
        idle()
        assertEquals(R.id.MainFragment, destination(controller.get()))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun proHidesTheBannerThatASpreadShows() {
        completeOnboarding()
        val activity = AppHost.launch().get()
        // Tag 3 opens a spread screen, and a spread screen shows the banner to a user who is not
        // pro.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.spreadFragment, Bundle().apply { putInt("tag", 3) })
        idle()
        val banner = activity.findViewById<View>(R.id.MainActivity_BannerViewHolder)
        assertEquals(View.VISIBLE, banner.visibility)

        // setPRO(true) is stored in LenConfig and hides the banner; setPRO(false) shows it again.
        activity.mainViewModel.setPRO(true)
        idle()
        assertTrue(LenConfig.instance.savedIsPRO)
        assertEquals(View.GONE, banner.visibility)

        activity.mainViewModel.setPRO(false)
        idle()
        assertEquals(View.VISIBLE, banner.visibility)
    }
}
