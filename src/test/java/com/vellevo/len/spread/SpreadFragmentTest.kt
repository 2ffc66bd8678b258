/*
 * Tests the spread screens through the running app under Robolectric: drawing and saving a spread,
 * reopening a saved one, the save limit, card locking with and without PRO, the daily spread and
 * card browsing. launch marks onboarding done and starts MainActivity. openSpread then runs a
 * navigation function, either navigate to a destination with arguments or showSpread through the
 * menus, and returns the shown SpreadFragmentBase once its spread data has loaded. drawAll taps
 * the deck to shuffle, then draws card by card while checking the hint for each position. dialogOf
 * catches the dialog an action opens by comparing Robolectric's latest dialog before and after it,
 * and tearDown clears the PlayStore fake after each test.
 */
package com.vellevo.len.spread

import com.vellevo.len.AppHost.await
import com.vellevo.len.AppHost.settle
import com.vellevo.len.AppHost.tap
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import com.vellevo.len.AppHost
import com.vellevo.len.LenApplication
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import com.vellevo.len.common.CardView
import com.vellevo.len.models.SavedSpreadModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Laying out a spread, the daily spread and browsing the cards, through the app's own screens.
 */
@RunWith(RobolectricTestRunner::class)
class SpreadFragmentTest {

    /**
     * Assigned in launch, which every test reaches directly or through openSpread; reading it
     * earlier throws.
     */
    private lateinit var app: LenApplication

    @After
    fun tearDown() = PlayStore.reset()

    private fun launch(): MainActivity {
        app = RuntimeEnvironment.getApplication() as LenApplication
        app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
            .edit().putBoolean("onboarding_completed", true).commit()
        return AppHost.launch().get()
    }

    /** Opens a spread screen from the running app and waits for its cards. */
    private fun openSpread(activity: MainActivity = launch(), open: (MainActivity) -> Unit): SpreadFragmentBase {
        open(activity)
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as SpreadFragmentBase
        await { fragment.spreadViewModel.spreadDataModelLive.value != null }
        // A second settle lets the screen lay out its cards after the data arrives.
        settle()
        return fragment
    }

    /**
     * Returns the navigation as a function, so openSpread runs it only after the activity is
     * launched.
     */
    private fun navigate(destination: Int, vararg args: Pair<String, Any>): (MainActivity) -> Unit = {
        Navigation.findNavController(it, R.id.nav_host_fragment).navigate(destination, bundleOf(*args))
    }

    /** Main menu -> Spreads -> the spread's details -> Show spread. */
    private fun showSpread(name: String): (MainActivity) -> Unit = { activity ->
        activity.findViewById<View>(R.id.spreadsButton).performClick()
        await { (activity.findViewById<RecyclerView>(R.id.spreadsListRecyclerView)?.childCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.spreadsListRecyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.spreadName)?.text?.toString()?.trim() == name }.performClick()
        await { activity.findViewById<TextView>(R.id.nameTextView)?.text == name }
        activity.findViewById<View>(R.id.showSpreadButton).performClick()
    }

    /**
     * The first card still in the deck; tapping it either shuffles or draws the next card.
     */
    private fun SpreadFragmentBase.deckCard(): CardView =
        cardViews.first { !spreadViewModel.isCardSelected(it.num) }

    /** Taps the deck to shuffle it, then taps cards until the spread has all it asks for. */
    private fun drawAll(fragment: SpreadFragmentBase): List<Int> {
        // The first tap only shuffles and draws nothing, so filling the spread takes
        // number_of_cards further taps.
        tap(fragment.deckCard())
        settle()
        assertTrue(fragment.spreadViewModel.shuffled)
        // Before each draw the hint for that position must be highlighted, so hints light up one
        // at a time, in order.
        repeat(fragment.spreadViewModel.spreadModel.number_of_cards) { index ->
            assertTrue(fragment.hintViews[index].isHighlighted)
            val card = fragment.deckCard()
            tap(card)
            settle()
            // A drawn card must turn face up.
            assertTrue(card.isFaceDisplayed)
        }
        return fragment.spreadViewModel.cardsSelected.toList()
    }

    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** The dialog that the action opens, once it shows. */
    private fun dialogOf(action: () -> Unit): AlertDialog {
        // Remembers the current latest dialog, so a new one is recognized by identity even while
        // an older dialog is still recorded.
        val before = ShadowDialog.getLatestDialog()
        action()
        await { ShadowDialog.getLatestDialog() !== before }
        return latestDialog()
    }

    /**
     * Searches the dialog's views depth first from the decor view and returns the first EditText,
     * or null when there is none, as in the limit dialog.
     */
    private fun Dialog.findEditText(view: View = window!!.decorView): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Attaches a no-op observer so the LiveData is active, then waits until its value meets
     * condition and returns it.
     */
    private fun <T> LiveData<T>.awaitValue(condition: (T) -> Boolean): T {
        observeForever {}
        await { value?.let(condition) == true }
        return value!!
    }

    @Test
    fun drawingAndSavingASpread() {
        val fragment = openSpread(open = showSpread("Three Cards"))
        assertEquals(3, fragment.spreadViewModel.tag)
        // Three Cards has 36 card views and 3 hints, and save is not clickable before any card is
        // drawn.
        assertEquals(36, fragment.cardViews.size)
        assertEquals(3, fragment.hintViews.size)
        assertFalse(fragment.saveSpreadButton!!.isClickable)

        val drawn = drawAll(fragment)
        assertEquals(3, drawn.size)
        // A further tap on the deck selects nothing more
        tap(fragment.deckCard())
        settle()
        assertEquals(drawn, fragment.spreadViewModel.cardsSelected)
        // No drawn card of this spread is locked, unlike the tag 4 spread below.
        assertTrue(fragment.cardViewsSelected().none { it.isLocked })
        val save = fragment.saveSpreadButton!!
        assertTrue(save.alpha == 1f && save.isClickable)

        // Save asks for notes in a dialog with a text field; the text entered becomes the saved
        // spread's notes.
        val notes = dialogOf { save.performClick() }
        notes.findEditText()!!.setText("A question of work")
        notes.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val saved = app.journalRepository.savedSpreadsLive.awaitValue { it.isNotEmpty() }.single()
        assertEquals(3, saved.spread_tag)
        assertEquals(drawn, saved.selectedCardNums)
        assertEquals("A question of work", saved.notes)
        // The screenshot file is named after the saved spread's id and may be written after the
        // row.
        await { app.getFileStreamPath("SavedSpread_${saved.id}.png").exists() }

        // New spread: every card goes back to the deck, which is shuffled again
        dialogOf { fragment.newSpreadButton!!.performClick() }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the reset, all 36 cards are back in the deck, none is face up, and the first hint
        // is lit again.
        settle(20)
        assertTrue(fragment.spreadViewModel.cardsSelected.isEmpty())
        assertEquals(36, fragment.spreadViewModel.cardsInDeck.size)
        assertTrue(fragment.cardViews.none { it.isFaceDisplayed })
        assertTrue(fragment.hintViews[0].isHighlighted)
    }

    @Test
    fun savingASpreadWhoseCardRunsPastTheFieldKeepsItsImage() {
        // New Love's last card runs past the bottom of the field
        val fragment = openSpread(open = navigate(R.id.spreadFragment, "tag" to 81))
        drawAll(fragment)
        val last = fragment.cardViewsSelected().last()
        // Confirms the premise: the last card's bottom edge, translationY plus height, lies below
        // the field's height.
        assertTrue(last.translationY + last.height > fragment.fieldLayout!!.height)
        // Saves without notes; the test passes once the image file appears in spite of the
        // overflow.
        dialogOf { fragment.saveSpreadButton!!.performClick() }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val saved = app.journalRepository.savedSpreadsLive.awaitValue { it.isNotEmpty() }.single()
        await { app.getFileStreamPath("SavedSpread_${saved.id}.png").exists() }
    }

    @Test
    fun theSpreadIsObservedOnlyWhileItsViewLives() {
        val fragment = openSpread(open = navigate(R.id.spreadFragment, "tag" to 3))
        drawAll(fragment)
        tap(fragment.cardViewsSelected()[0])
        assertEquals(R.id.detailedCardFragment, fragment.findNavController().currentDestination?.id)
        // While the detail is shown, spreadDataModelLive must have no observers at all; after Back
        // the three drawn cards come back and an active observer is attached again.
        await { !fragment.spreadViewModel.spreadDataModelLive.hasObservers() }
        fragment.requireActivity().onBackPressed()
        await { fragment.cardViewsSelected().size == 3 }
        assertTrue(fragment.spreadViewModel.spreadDataModelLive.hasActiveObservers())
    }

    @Test
    fun atTheFreeLimitSavingOffersTheUpgrade() {
        val fragment = openSpread(open = navigate(R.id.spreadFragment, "tag" to 3))
        // The limit comes from the app's saved_spreads_limit resource, so exactly that many rows
        // are saved before the test tries to save.
        val limit = app.resources.getInteger(R.integer.saved_spreads_limit)
        runBlocking {
            repeat(limit) { app.journalRepository.saveSpread(SavedSpreadModel(null, 3, "", 0L, listOf(1, 2, 3))) }
        }
        drawAll(fragment)
        val dialog = dialogOf { fragment.saveSpreadButton!!.performClick() }
        assertEquals(app.getString(R.string.SPREAD_VC_JOURNAL_LIMITED_MESSAGE),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // At the limit the dialog has no notes field, and its positive button must lead to
        // upgradeFragment.
        assertNull(dialog.findEditText())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(R.id.upgradeFragment, fragment.findNavController().currentDestination?.id)
    }

    @Test
    fun aSavedSpreadReopensWithItsCardsAndNotes() {
        val activity = launch()
        // Saved before the screen opens, so its id can be passed as savedSpreadID.
        val id = runBlocking { app.journalRepository.saveSpread(SavedSpreadModel(null, 3, "Notes", 0L, listOf(7, 21, 30))) }
        val fragment = openSpread(activity, navigate(R.id.spreadFragment, "tag" to 3, "savedSpreadID" to id))
        assertEquals(listOf(7, 21, 30), fragment.spreadViewModel.cardsSelected)
        assertTrue(fragment.cardViewsSelected().all { it.isFaceDisplayed })
        // A reopened spread can be neither saved again nor reset.
        assertFalse(fragment.saveSpreadButton!!.isClickable)
        assertFalse(fragment.newSpreadButton!!.isClickable)
        val notes = fragment.requireView().findViewById<View>(R.id.SpreadFragment_NotesButton)
        assertEquals("Notes", dialogOf { notes.performClick() }.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun aSpreadThatIsNotFreeLocksEveryCardAfterTheFirst() {
        // Tag 4 draws four cards; without a purchase only the first stays unlocked.
        val fragment = openSpread(open = navigate(R.id.spreadFragment, "tag" to 4))
        drawAll(fragment)
        val selected = fragment.cardViewsSelected()
        assertEquals(4, selected.size)
        assertFalse(selected[0].isLocked)
        assertTrue(selected.drop(1).all { it.isLocked })
    }

    @Test
    fun proOpensEveryCardOfASpreadThatIsNotFree() {
        // The premium purchase is added before openSpread launches the app, and isPRO confirms
        // that the screen sees it.
        PlayStore.purchases.add(Purchase(RuntimeEnvironment.getApplication().getString(R.string.premium_sku),
            BillingClient.SkuType.INAPP, Purchase.PurchaseState.PURCHASED, "token", true))
        val fragment = openSpread(open = navigate(R.id.spreadFragment, "tag" to 4))
        assertTrue(fragment.mainViewModel.isPRO())
        drawAll(fragment)
        assertTrue(fragment.cardViewsSelected().none { it.isLocked })
    }

    @Test
    fun theDailySpreadAsksForOneCard() {
        val fragment = openSpread(open = showSpread("Card of the Day"))
        // Card of the Day opens as DailySpreadFragment with tag 1 and one hint, and save becomes
        // clickable once its single card is drawn.
        assertTrue(fragment is DailySpreadFragment)
        assertEquals(1, fragment.spreadViewModel.tag)
        assertEquals(1, fragment.hintViews.size)
        assertEquals(1, drawAll(fragment).size)
        assertTrue(fragment.saveSpreadButton!!.isClickable)
    }

    @Test
    fun browsingDealsRangesOfEightCards() {
        // Browsing needs no drawing: it opens with cards 1 to 8 face up and unlocked.
        val fragment = openSpread { it.findViewById<View>(R.id.browseCardsButton).performClick() }
        assertEquals((1..8).toList(), fragment.spreadViewModel.cardsSelected)
        assertTrue(fragment.cardViewsSelected().all { it.isFaceDisplayed && !it.isLocked })

        val ranges = fragment.requireView().findViewById<RadioGroup>(R.id.SpreadFragment_CardsRangeRadioGroup)
        // Five range buttons; in this test without a purchase, the second deals cards 9 to 16, of
        // which only the first is unlocked.
        assertEquals(5, ranges.childCount)
        ranges.getChildAt(1).performClick()
        settle(20)
        assertEquals((9..16).toList(), fragment.spreadViewModel.cardsSelected)
        val selected = fragment.cardViewsSelected()
        assertTrue(selected.all { it.isFaceDisplayed })
        assertFalse(selected[0].isLocked)
        assertTrue(selected.drop(1).all { it.isLocked })
    }
}
