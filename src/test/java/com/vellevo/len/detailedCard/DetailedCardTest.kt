/*
 * Tests the card meaning screen, reached either by navigating to it with a card number, its
 * position and a spread tag, or by tapping a drawn card on a spread screen. A free user sees the
 * first part of a long meaning, with read more revealing the rest, a banner and the upgrade
 * button, while a pro user sees the whole meaning at once. The onboarding flag is written before
 * each test so each launch opens the main menu, and PlayStore is emptied after each test so a
 * purchase does not carry into the next. Text is filled after data loads off the main thread, so
 * the helpers wait until it appears.
 */
package com.vellevo.len.detailedCard

import com.vellevo.len.AppHost.await
import com.vellevo.len.AppHost.settle
import com.vellevo.len.AppHost.tap
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView
import com.vellevo.len.AppHost
import com.vellevo.len.LenApplication
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import com.vellevo.len.database.loadCardModel
import com.vellevo.len.spread.SpreadFragmentBase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class DetailedCardTest {
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Runs before each test, so a launch opens the main menu instead of onboarding.
     */
    @Before
    fun skipOnboarding() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
            .edit().putBoolean("onboarding_completed", true).commit()
    }

    /**
     * PlayStore holds its purchases across tests; emptying it stops the premium purchase in
     * proUserSeesTheWholeMeaning from making later tests pro.
     */
    @After
    fun emptyStore() = PlayStore.reset()

    /** Opens a card's meaning straight from the main menu, as the spread screens' action does. */
    private fun openCard(cardNum: Int, cardIndex: Int, spreadTag: Int) {
        // Keeps the controller for lifecycle steps such as the pause and restart in
        // readMoreAfterTheAppReturnsShowsTheBanner.
        controller = AppHost.launch()
        activity = controller.get()
        // cardIndex is the card's position in the spread named by spreadTag, and that position's
        // hint gives the title: in tag 3, index 0 shows Past and index 1 shows Present.
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(
            R.id.detailedCardFragment,
            bundleOf("cardNum" to cardNum, "cardIndex" to cardIndex, "spreadTag" to spreadTag)
        )
        settle()
        // The card name is set once the card has loaded, so an empty name means the screen is not
        // ready yet.
        await { view(R.id.DetailedCard_cardNameTextView).text.isNotEmpty() }
    }

    private fun destination() = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    /**
     * The spread screen now shown in the nav host; the cast fails if another screen is on top.
     */
    private fun spreadScreen() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as SpreadFragmentBase

    /** Opens a spread screen, taps the deck to shuffle it and draws every card it asks for. */
    private fun layOutSpread(destination: Int, tag: Int): SpreadFragmentBase {
        activity = AppHost.launch().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destination, bundleOf("tag" to tag))
        settle()
        val spread = spreadScreen()
        // The card views appear only after the spread's data has loaded.
        await { spread.cardViews.isNotEmpty() }
        // The first tap shuffles and each later tap draws one card, so a spread of three cards
        // takes four taps.
        repeat(spread.spreadViewModel.spreadModel.number_of_cards + 1) {
            // Each tap goes to the first card not yet selected, so no card is tapped twice.
            tap(spread.cardViews.first { !spread.spreadViewModel.isCardSelected(it.num) })
        }
        return spread
    }

    private fun view(id: Int): TextView = activity.findViewById(id)
    private fun visibility(id: Int) = activity.findViewById<View>(id).visibility

    @Test
    fun longMeaningShowsHalfAndReadMoreShowsTheRest() {
        openCard(1, 1, 3) // the Rider in the middle of Three Cards
        assertEquals("Rider", view(R.id.DetailedCard_cardNameTextView).text.toString())
        assertEquals("Present", view(R.id.DetailedCard_hintTitleTextView).text.toString())
        assertEquals("The situation as it stands now.", view(R.id.DetailedCard_hintDescriptionTextView).text.toString())
        val firstHalf = view(R.id.DetailedCard_cardDescription1TextView).text.toString()
        // A free user sees only a first part, ending on a full stop and under 400 characters,
        // while the second part stays hidden.
        assertTrue(firstHalf, firstHalf.startsWith("The Rider announces movement") && firstHalf.endsWith(".") && firstHalf.length < 400)
        assertEquals(View.GONE, view(R.id.DetailedCard_cardDescription2TextView).visibility)
        // The upgrade button stays hidden until read more is pressed.
        assertEquals(View.GONE, view(R.id.DetailedCard_upgradeButton).visibility)

        // Read more must show the rest of the meaning, hide itself and show the banner holder and
        // the upgrade button.
        view(R.id.DetailedCard_readMoreButton).performClick()
        settle()
        val rest = view(R.id.DetailedCard_cardDescription2TextView)
        assertEquals(View.VISIBLE, rest.visibility)
        assertTrue(rest.text.toString(), rest.text.endsWith("the chance it brings does not wait long."))
        assertEquals(View.GONE, view(R.id.DetailedCard_readMoreButton).visibility)
        assertEquals(View.VISIBLE, visibility(R.id.DetailedCard_readMoreBannerHolder))
        assertEquals(View.VISIBLE, view(R.id.DetailedCard_upgradeButton).visibility)
    }

    @Test
    fun readMoreAfterTheAppReturnsShowsTheBanner() {
        openCard(1, 1, 3)
        // Pauses, stops and restarts the activity, as when the user leaves the app and comes back.
        controller.pause().stop()
        controller.restart().resume()
        settle()
        view(R.id.DetailedCard_readMoreButton).performClick()
        settle()
        val holder = activity.findViewById<FrameLayout>(R.id.DetailedCard_readMoreBannerHolder)
        assertEquals(View.VISIBLE, holder.visibility)
        // After the return, the holder must contain an ad view as its first child, not sit empty.
        assertTrue(holder.getChildAt(0) is AdView)
    }

    @Test
    fun shortMeaningShowsWhole() {
        // Card 2 at index 0 has a meaning short enough to be shown whole, with no read more.
        openCard(2, 0, 3)
        assertTrue(view(R.id.DetailedCard_cardDescription1TextView).text.endsWith("Enjoy it while it lasts."))
        assertEquals(View.GONE, view(R.id.DetailedCard_readMoreButton).visibility)
        assertEquals("Past", view(R.id.DetailedCard_hintTitleTextView).text.toString())
    }

    @Test
    fun proUserSeesTheWholeMeaning() {
        // A purchased premium_sku item in PlayStore makes the launched app treat the user as pro.
        PlayStore.purchases.add(Purchase(RuntimeEnvironment.getApplication().getString(R.string.premium_sku),
            BillingClient.SkuType.INAPP, Purchase.PurchaseState.PURCHASED, "token", true))
        openCard(8, 2, 3) // the Coffin
        val text = view(R.id.DetailedCard_cardDescription1TextView).text
        // The pro text runs from the meaning's first sentence to its last, in the first view.
        assertTrue(text.toString(), text.startsWith("The Coffin marks an ending.") && text.endsWith("ready to grow in its place."))
        assertEquals(View.GONE, view(R.id.DetailedCard_readMoreButton).visibility)
        assertEquals(View.GONE, view(R.id.DetailedCard_upgradeButton).visibility)
    }

    @Test
    fun upgradeOpensTheUpgradeScreen() {
        openCard(2, 0, 3)
        // Clicking upgrade must navigate to the upgrade screen.
        view(R.id.DetailedCard_upgradeButton).performClick()
        settle()
        assertEquals(R.id.upgradeFragment, destination())
    }

    @Test
    fun aSelectedCardOpensItsMeaningAndBackReturnsToTheSpread() {
        // Tag 3 lays out three cards; toList copies their order before the screen is left.
        val spread = layOutSpread(R.id.spreadFragment, 3)
        val drawn = spread.spreadViewModel.cardsSelected.toList()
        assertEquals(3, drawn.size)

        // Tapping the second drawn card opens its meaning at index 1, whose hint is Present.
        tap(spread.cardViewsSelected()[1])
        assertEquals(R.id.detailedCardFragment, destination())
        // The expected name and meaning come from looking up drawn[1] in the repository.
        val card = runBlocking { (activity.application as LenApplication).repository.loadCardModel(drawn[1]) }
        await { view(R.id.DetailedCard_cardNameTextView).text.toString() == card.name }
        assertEquals("Present", view(R.id.DetailedCard_hintTitleTextView).text.toString())
        val meaning = view(R.id.DetailedCard_cardDescription1TextView).text.toString()
        // The shown meaning must be the start of the full description, whether whole or cut for a
        // free user.
        assertTrue(meaning, meaning.isNotEmpty() && card.description.startsWith(meaning))

        // Back must restore the same three cards in the same order, face up, with the spread
        // unlocked.
        activity.onBackPressed()
        settle()
        assertEquals(R.id.spreadFragment, destination())
        val back = spreadScreen()
        await { back.cardViewsSelected().size == 3 }
        assertEquals(drawn, back.spreadViewModel.cardsSelected)
        assertTrue(back.cardViewsSelected().all { it.isFaceDisplayed })
        assertFalse(back.spreadViewModel.locked)
    }

    @Test
    fun backFromTheDailyCardOffersTwoMoreCards() {
        // The daily spread with tag 1 draws a single card, whose hint is Today.
        val daily = layOutSpread(R.id.dailySpreadFragment, 1)
        tap(daily.cardViewsSelected()[0])
        await { view(R.id.DetailedCard_cardNameTextView).text.isNotEmpty() }
        assertEquals("Today", view(R.id.DetailedCard_hintTitleTextView).text.toString())

        // After returning, the daily spread has grown to three cards and three hints, so one more
        // tap draws a second card.
        activity.onBackPressed()
        settle()
        val back = spreadScreen()
        await { back.hintViews.size == 3 }
        assertEquals(3, back.spreadViewModel.spreadModel.number_of_cards)
        tap(back.cardViews.first { !back.spreadViewModel.isCardSelected(it.num) })
        assertEquals(2, back.spreadViewModel.cardsSelected.size)
    }
}
