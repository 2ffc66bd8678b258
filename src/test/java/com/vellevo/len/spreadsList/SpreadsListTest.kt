/*
 * Robolectric tests of the spreads list screen. Each test marks onboarding as done, launches the
 * app through AppHost, sets the PRO flag on the main view model and opens the list from the main
 * menu. Rows are read by binding every adapter position into a fresh holder, so the checks see
 * bound text whether or not the row is on screen. Details are opened by tapping the row whose text
 * matches a name. The tests cover the order of categories and spreads, the lock icon and upgrade
 * button for non-PRO users, navigation to details and to upgrade, and that the list's LiveData
 * drops its observer while the details screen covers the list.
 */
package com.vellevo.len.spreadsList

import com.vellevo.len.AppHost.await
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.vellevo.len.AppHost
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import com.vellevo.len.viewmodel.SpreadsListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpreadsListTest {
    /**
     * Runs every task queued on the paused main looper, so a click that posts a navigation takes
     * effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts past onboarding and opens Spreads from the main menu. */
    private fun openSpreadsList(pro: Boolean): MainActivity {
        // Written with commit rather than apply so the flag is on disk before launch, when the
        // activity reads it and skips onboarding.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
            .edit().putBoolean("onboarding_completed", true).commit()
        val activity = AppHost.launch().get()
        // Set before the menu click, so the list screen and its upgrade button are built for this
        // PRO state.
        activity.mainViewModel.setPRO(pro)
        activity.findViewById<View>(R.id.spreadsButton).performClick()
        // The list fills asynchronously. A non-zero item count means the adapter has its data
        // before rows() binds it.
        await { (activity.findViewById<RecyclerView>(R.id.spreadsListRecyclerView)?.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    /** Binds every row as the list does, categories marked "#". */
    private fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { i ->
        val adapter = list.adapter!!
        // Each position gets a holder of its own view type, so category and spread rows use their
        // own layouts. A category holder has spreadCategoryName and yields, for example, "#Daily".
        // A spread holder has no such view and yields its trimmed spreadName.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        (holder.itemView.findViewById<TextView>(R.id.spreadCategoryName)?.let { "#" + it.text }
            ?: holder.itemView.findViewById<TextView>(R.id.spreadName).text.toString().trim())
    }

    /** Taps the spread row named [name] and waits for its details. */
    private fun openDetails(activity: MainActivity, name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.spreadsListRecyclerView)
        // If the name is not in the list, indexOf gives -1, findViewHolderForAdapterPosition
        // returns null and the !! throws. The row also has to be laid out for its holder to exist.
        list.findViewHolderForAdapterPosition(rows(list).indexOf(name))!!.itemView.performClick()
        // Done once the details screen shows the tapped spread's name.
        await { activity.findViewById<TextView>(R.id.nameTextView)?.text == name }
    }

    @Test
    fun listsCategoriesWithTheirSpreadsAndOpensDetails() {
        val activity = openSpreadsList(pro = false)
        // One flat list, with each category marker directly followed by its spreads.
        assertEquals(listOf(
            "#Daily", "Card of the Day",
            "#General", "Three Cards", "Four Winds", "Five-Card Line", "Two Paths", "Seven-Card Horseshoe",
            "Eight Steps", "Nine-Card Square", "Ten-Card Cross", "Year Ahead", "Fourteen Cards", "Browse the Cards",
            "#Love", "Love Square", "Heart's Question", "Two Hearts", "Relationship Horseshoe", "New Love", "Square of Love",
            "#Career", "At the Crossroads", "Work Week", "Career Path", "Money Matters",
        ), rows(activity.findViewById(R.id.spreadsListRecyclerView)))
        // Non-PRO users see the upgrade button on the list screen.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.upgradeButton).visibility)

        openDetails(activity, "Four Winds")
        assertEquals(R.id.spreadDetailsFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
        assertEquals("Four cards that weigh a situation against what hinders and what helps.",
            activity.findViewById<TextView>(R.id.descriptionTextView).text.toString())
        // The lock shows for non-PRO users. The PRO test expects INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lockImageView).visibility)
    }

    @Test
    fun theListIsObservedOnlyWhileItsViewLives() {
        val activity = openSpreadsList(pro = false)
        // The nav host's primary navigation fragment is the list fragment, so ViewModelProvider
        // returns the same view model instance that the fragment observes.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        val items = ViewModelProvider(fragment)[SpreadsListViewModel::class.java].spreadItemsLive
        openDetails(activity, "Four Winds")
        // Once details replaces the list, the list fragment's view lifecycle ends and an observer
        // bound to it is removed. Waiting, rather than asserting at once, lets the fragment
        // transaction finish.
        await { !items.hasObservers() }
        // Back recreates the list's view, which registers a new observer.
        activity.onBackPressed()
        await { (activity.findViewById<RecyclerView>(R.id.spreadsListRecyclerView)?.adapter?.itemCount ?: 0) > 0 }
        // An observer is active only while its owner is at least started, so this checks the
        // recreated view really observes again.
        assertTrue(items.hasActiveObservers())
    }

    @Test
    fun proSeesNoLockAndNoUpgradeButton() {
        val activity = openSpreadsList(pro = true)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.upgradeButton).visibility)
        openDetails(activity, "Four Winds")
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.lockImageView).visibility)
    }

    @Test
    fun upgradeButtonOpensTheUpgradeScreen() {
        val activity = openSpreadsList(pro = false)
        activity.findViewById<View>(R.id.upgradeButton).performClick()
        // The click posts its navigation, and idling runs it before the destination is read.
        idle()
        assertEquals(R.id.upgradeFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
    }
}
