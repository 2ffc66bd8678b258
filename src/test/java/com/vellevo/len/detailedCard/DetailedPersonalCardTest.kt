/*
 * Drives the running app under Robolectric to check what the personal, partner and relationship
 * cards of a laid-out spread show when tapped. Each test stores user details, launches
 * MainActivity and navigates to the spread screen through layOutSpread. It then opens a card with
 * open, which taps the PersonalCardView and reads the detail screen's first description text.
 * Expected texts are fetched from LoveRepository through love, so they match the app's own data.
 * PRO comes from a purchase added to the PlayStore fake before launch, and emptyStore clears that
 * store after every test so no purchase leaks into the next.
 */
package com.vellevo.len.detailedCard

import com.vellevo.len.AppHost.await
import com.vellevo.len.AppHost.settle
import com.vellevo.len.AppHost.tap
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import androidx.navigation.Navigation
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import com.vellevo.len.AppHost
import com.vellevo.len.LenApplication
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import com.vellevo.len.common.PersonalCardType
import com.vellevo.len.common.PersonalCardView
import com.vellevo.len.database.LoveRepository
import com.vellevo.len.extensions.dateFromString
import com.vellevo.len.models.RelationshipStatus
import com.vellevo.len.models.SavedSpreadModel
import com.vellevo.len.models.UserDetails
import com.vellevo.len.models.UserSex
import com.vellevo.len.spread.SpreadFragmentBase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The personal (101), partner (102) and relationship (103) cards of a laid-out spread.
 * Zodiacs: 1990-08-05 is Leo (5), 1988-05-03 Taurus (2); sex is UserSex.ordinal (MALE 0, FEMALE 1).
 */
@RunWith(RobolectricTestRunner::class)
class DetailedPersonalCardTest {
    /**
     * A getter rather than a stored value, so each access fetches the application Robolectric set
     * up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as LenApplication
    private lateinit var activity: MainActivity
    /**
     * Anna has a partner, Ben; the tests vary her through copy, changing only the relationship
     * status.
     */
    private val anna = UserDetails(0, "Anna", dateFromString("1990-08-05"), UserSex.FEMALE, RelationshipStatus.HAVE_PARTNER,
        "Ben", dateFromString("1988-05-03"))

    @After
    fun emptyStore() = PlayStore.reset()

    /**
     * Runs a suspending repository query to completion on the test thread with runBlocking, so its
     * result can be compared with what the screen shows.
     */
    private fun love(query: suspend LoveRepository.() -> String) = runBlocking { app.loveRepository.query() }

    /**
     * Each test that uses this calls it before layOutSpread, so the purchase of the app's own
     * premium_sku is already in the store when the app starts.
     */
    private fun buyPRO() = PlayStore.purchases.add(Purchase(app.getString(R.string.premium_sku),
        BillingClient.SkuType.INAPP, Purchase.PurchaseState.PURCHASED, "token", true))

    /**
     * Finds the screen the nav host currently shows; the !! and the cast fail the test if the host
     * is missing or the screen is not a spread.
     */
    private fun spreadScreen() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as SpreadFragmentBase

    /** Stores the details and opens Three Cards with its cards drawn (or the saved spread, drawn already). */
    private fun layOutSpread(details: UserDetails, saved: UserDetails? = null) {
        // Marking onboarding as done before launch skips the onboarding flow that a first start
        // shows, so the navigation below starts from the main menu.
        app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putBoolean("onboarding_completed", true).commit()
        activity = AppHost.launch().get()
        // A spread is saved only when saved details are given, and those details go with the
        // spread while details go to the user repository; otherwise the elvis passes 0L as
        // savedSpreadID.
        val savedSpreadID = runBlocking {
            app.userDetailsRepository.save(details)
            saved?.let { app.journalRepository.saveSpread(SavedSpreadModel(null, 3, "", 0L, listOf(1, 2, 3), it)) } ?: 0L
        }
        Navigation.findNavController(activity, R.id.nav_host_fragment)
            .navigate(R.id.spreadFragment, bundleOf("tag" to 3, "savedSpreadID" to savedSpreadID))
        settle()
        val spread = spreadScreen()
        // Card views are created after navigation, so wait until the screen has some before
        // tapping any.
        await { spread.cardViews.isNotEmpty() }
        // Each tap picks the first card not yet selected: the first tap goes to the deck, as
        // drawAll in SpreadFragmentTest does to shuffle, and three more draw the three cards; a
        // saved spread comes back drawn, so it gets no taps.
        if (saved == null) repeat(4) { tap(spread.cardViews.first { !spread.spreadViewModel.isCardSelected(it.num) }) }
    }

    /** Taps the spread's card of that type and returns the text its detail shows. */
    private fun open(type: PersonalCardType): String {
        // Searches the whole view tree of the spread screen for the PersonalCardView of the
        // requested type; first throws if the spread shows none of that type.
        tap((spreadScreen().requireView() as ViewGroup).descendants.filterIsInstance<PersonalCardView>().first { it.type == type })
        assertEquals(R.id.detailedPersonalCardFragment, destination())
        val text = activity.findViewById<TextView>(R.id.DetailedCard_cardDescription1TextView)
        // The description is filled in after the detail screen appears, so wait for non-empty text
        // before reading it.
        await { text.text.isNotEmpty() }
        return text.text.toString()
    }

    /**
     * Presses Back and lets pending work finish, so the next lookup sees the screen that was
     * returned to.
     */
    private fun back() {
        activity.onBackPressed()
        settle()
    }

    private fun destination() = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id

    @Test
    fun herCardTellsOfHerSignAndTheOthersAreInPRO() {
        layOutSpread(anna)
        // Worked case: born 1990-08-05 gives Leo (5) and FEMALE has ordinal 1, so the expected
        // text is personalDescription(5, 1).
        assertEquals(love { personalDescription(5, UserSex.FEMALE.ordinal) }, open(PersonalCardType.PERSONAL))
        // Without PRO the personal card still offers photo selection, which must navigate to
        // photoSelectFragment.
        activity.findViewById<View>(R.id.DetailedPersonalCard_SelectPhoto_Button).performClick()
        settle()
        assertEquals(R.id.photoSelectFragment, destination())
        // Two Backs: the first leaves photo selection, the second leaves the card detail,
        // returning to the spread so the next card can be tapped.
        back()
        back()
        // Without a purchase the partner card shows the in-PRO label instead of a description, and
        // its upgrade button must lead to upgradeFragment.
        assertEquals(app.getString(R.string.DETAILED_LABEL_PARTNER_INPRO), open(PersonalCardType.PARTNER))
        activity.findViewById<View>(R.id.DetailedCard_upgradeButton).performClick()
        settle()
        assertEquals(R.id.upgradeFragment, destination())
        back()
        back()
        assertEquals(app.getString(R.string.DETAILED_LABEL_RELATIONSHIP_INPRO), open(PersonalCardType.RELATIONSHIP))
        // The relationship card hides the photo button.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.DetailedPersonalCard_SelectPhoto_Button).visibility)
    }

    @Test
    fun forPROThePartnerAndRelationshipCardsTellOfTheirSigns() {
        buyPRO()
        layOutSpread(anna)
        // Ben, born 1988-05-03, is Taurus (2) and MALE has ordinal 0, so the partner text is
        // partnerDescription(2, 0) and the relationship text pairs her Leo (5) with his Taurus
        // (2).
        assertEquals(love { partnerDescription(2, UserSex.MALE.ordinal) }, open(PersonalCardType.PARTNER))
        // One Back suffices here, since no further screen was opened from the detail.
        back()
        assertEquals(love { relationshipDescription(5, 2) }, open(PersonalCardType.RELATIONSHIP))
    }

    @Test
    fun withoutAPartnerThePartnerCardTellsOfAnIdealOneForHerSign() {
        buyPRO()
        // With DONTHAVE_PARTNER the partner card describes an ideal partner instead of Ben.
        layOutSpread(anna.copy(relationshipStatus = RelationshipStatus.DONTHAVE_PARTNER))
        // Leo's matches are Sagittarius (9) and Aquarius (11)
        val ideal = listOf(9, 11).map { zodiac -> love { idealDescription(zodiac, UserSex.MALE.ordinal) } }
        val shown = open(PersonalCardType.PARTNER)
        // Either match's ideal description passes, so the test holds whichever one the screen
        // picks; shown is passed as the message so the actual text is printed when it matches
        // neither.
        assertTrue(shown, shown in ideal)
    }

    @Test
    fun aSavedSpreadShowsTheDetailsSavedWithIt() {
        val ben = UserDetails(0, "Ben", dateFromString("1988-05-03"), UserSex.MALE, RelationshipStatus.HAVE_PARTNER,
            "Anna", dateFromString("1990-08-05"))
        // Anna goes to the user repository while Ben's details are stored with the spread; the
        // personal card must show Ben's Taurus male text, so a reopened spread reads the details
        // saved with it, not the current user's.
        layOutSpread(anna, saved = ben)
        assertEquals(love { personalDescription(2, UserSex.MALE.ordinal) }, open(PersonalCardType.PERSONAL))
        // The photo button is hidden for a saved spread as well.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.DetailedPersonalCard_SelectPhoto_Button).visibility)
    }
}
