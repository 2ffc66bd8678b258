package com.vellevo.len.detailedCard

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import com.vellevo.len.AppHost
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DetailedCardTest {
    private lateinit var activity: MainActivity

    @Before
    fun skipOnboarding() {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
            .edit().putBoolean("onboarding_completed", true).commit()
    }

    @After
    fun emptyStore() = PlayStore.reset()

    /** Opens a card's meaning straight from the main menu, as the spread screens' action does. */
    private fun openCard(cardNum: Int, cardIndex: Int, spreadTag: Int) {
        activity = AppHost.launch().get()
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(
            R.id.detailedCardFragment,
            bundleOf("cardNum" to cardNum, "cardIndex" to cardIndex, "spreadTag" to spreadTag)
        )
        // Room answers on its own threads: let the main looper take their results in.
        for (i in 1..100) {
            ShadowLooper.idleMainLooper()
            if (view(R.id.DetailedCard_cardNameTextView).text.isNotEmpty()) return
            Thread.sleep(50)
        }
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
        assertTrue(firstHalf, firstHalf.startsWith("The Rider announces movement") && firstHalf.endsWith(".") && firstHalf.length < 400)
        assertEquals(View.GONE, view(R.id.DetailedCard_cardDescription2TextView).visibility)
        assertEquals(View.GONE, view(R.id.DetailedCard_upgradeButton).visibility)

        view(R.id.DetailedCard_readMoreButton).performClick()
        ShadowLooper.idleMainLooper()
        val rest = view(R.id.DetailedCard_cardDescription2TextView)
        assertEquals(View.VISIBLE, rest.visibility)
        assertTrue(rest.text.toString(), rest.text.endsWith("the chance it brings does not wait long."))
        assertEquals(View.GONE, view(R.id.DetailedCard_readMoreButton).visibility)
        assertEquals(View.VISIBLE, visibility(R.id.DetailedCard_readMoreBannerHolder))
        assertEquals(View.VISIBLE, view(R.id.DetailedCard_upgradeButton).visibility)
    }

    @Test
    fun shortMeaningShowsWhole() {
        openCard(2, 0, 3)
        assertTrue(view(R.id.DetailedCard_cardDescription1TextView).text.endsWith("Enjoy it while it lasts."))
        assertEquals(View.GONE, view(R.id.DetailedCard_readMoreButton).visibility)
        assertEquals("Past", view(R.id.DetailedCard_hintTitleTextView).text.toString())
    }

    @Test
    fun proUserSeesTheWholeMeaning() {
        PlayStore.purchases.add(Purchase(RuntimeEnvironment.getApplication().getString(R.string.premium_sku),
            BillingClient.SkuType.INAPP, Purchase.PurchaseState.PURCHASED, "token", true))
        openCard(8, 2, 3) // the Coffin
        val text = view(R.id.DetailedCard_cardDescription1TextView).text
        assertTrue(text.toString(), text.startsWith("The Coffin marks an ending.") && text.endsWith("ready to grow in its place."))
        assertEquals(View.GONE, view(R.id.DetailedCard_readMoreButton).visibility)
        assertEquals(View.GONE, view(R.id.DetailedCard_upgradeButton).visibility)
    }

    @Test
    fun upgradeOpensTheUpgradeScreen() {
        openCard(2, 0, 3)
        view(R.id.DetailedCard_upgradeButton).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.upgradeFragment, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id)
    }
}
