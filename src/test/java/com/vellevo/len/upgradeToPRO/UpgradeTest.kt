/*
 * Robolectric tests of the upgrade screen against PlayStore, whose product details, purchases and
 * billing-flow response code each test sets before or after opening the screen. openUpgrade
 * launches the app on onboarding, waits until InAppHelper has a product list, then navigates to
 * upgradeFragment with a continueToMain argument. buy clicks the upgrade button and idles once.
 * PlayStore.reset runs before and after every test, so products and purchases do not carry over
 * between tests. The assertions check the listed rows for stored user details and locale, and
 * whether the price is shown. They also check that purchases, restores and already-owned answers
 * set PRO in the main view model and in "saved_ispro", and where the screen goes next.
 */
package com.vellevo.len.upgradeToPRO

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.vellevo.len.AppHost
import com.vellevo.len.LenApplication
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import com.vellevo.len.common.InAppHelper
import com.vellevo.len.models.RelationshipStatus
import com.vellevo.len.models.UserDetails
import com.vellevo.len.models.UserSex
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    /**
     * The same product id is used for offered details and for stored purchases, so the two match.
     */
    private val premiumSku = "lenormand.premium.all"
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * These getters read controller on each use; it is assigned only in openUpgrade, so using them
     * earlier throws on the uninitialised lateinit.
     */
    private val activity get() = controller.get()
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    @Before
    fun setUp() = PlayStore.reset()

    /** The user details database is kept in a static field, which outlives each test's files. */
    @After
    fun tearDown() {
        PlayStore.reset()
    }

    /** Idles the main looper until [done] holds, giving the billing coroutines time to post. */
    private fun awaitMain(done: () -> Boolean) {
        // Five-second wall-clock limit. On timeout the loop just stops, and the caller's next
        // assertion reports the failure.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Advances the paused looper's clock by 500 ms and runs everything due, including
            // delayed posts. The short real sleep gives billing threads time to post their
            // results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (done() || System.currentTimeMillis() > end) break
            Thread.sleep(5)
        }
    }

    /** Starts the app (on the onboarding screen) and opens the upgrade screen once billing is set up. */
    private fun openUpgrade(continueToMain: Boolean = false) {
        controller = AppHost.launch()
        // The list is non-null once the first product query has answered, even when it holds no
        // products.
        awaitMain { InAppHelper.instance.liveSkuDetailsList.value != null }
        // Gives the second product query (subscriptions) time to answer as well.
        repeat(5) { Thread.sleep(10); awaitMain { true } }
        // Navigates straight from the onboarding start screen. That is why tests that close the
        // screen expect onboardingFragment afterwards.
        nav.navigate(R.id.upgradeFragment, bundleOf("continueToMain" to continueToMain))
        // A done check of true makes awaitMain idle exactly one 500 ms step.
        awaitMain { true }
    }

    private fun rows(): List<String> {
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = recycler.adapter!!
        return (0 until adapter.itemCount).map { i ->
            val holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            val view = holder.itemView
            (view as? TextView ?: view.findViewById(R.id.textView)).text.toString()
        }
    }

    /**
     * runBlocking waits for the suspending save, so the details are stored before the screen opens
     * and reads them.
     */
    private fun saveUserDetails(sex: UserSex, status: RelationshipStatus) = runBlocking {
        RuntimeEnvironment.getApplication().let { it as LenApplication }.userDetailsRepository
            .save(UserDetails(name = "Sam", sex = sex, relationshipStatus = status, partnerName = "Alex"))
    }

    private fun string(id: Int) = activity.getString(id)
    private fun isPRO() = activity.mainViewModel.isPRO()
    private fun savedIsPRO() =
        activity.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).getBoolean("saved_ispro", false)
    /**
     * A view counts as shown only at full alpha, so hidden and half-faded views both count as not
     * visible.
     */
    private fun visible(id: Int) = activity.findViewById<View>(id).alpha == 1f

    private fun offerPremium() {
        // Puts the premium product's details in the store, so the screen has a price to show.
        PlayStore.skuDetails.add(SkuDetails(premiumSku, SkuType.INAPP, "€4.99", 4_990_000, "EUR"))
    }

    private fun buy() {
        activity.findViewById<View>(R.id.upgradeButton).performClick()
        // One idle step lets the billing flow's result reach the purchase handling.
        awaitMain { true }
    }

    @Test
    fun listsTheGenericItemsAndHidesThePriceWithoutProductDetails() {
        openUpgrade()
        assertEquals(
            listOf(R.string.UPGRADE_TITLE, R.string.UPGRADE_TEXT, R.string.UPGRADE_100P_ADS_FREE,
                R.string.UPGRADE_ADDITIONAL_SPREADS, R.string.UPGRADE_UNLIMITED_JOURNAL, R.string.UPGRADE_ALL_CARDS
            ).map(::string),
            rows()
        )
        // Without product details, the price info and button stay hidden and the button cannot be
        // clicked.
        assertFalse(visible(R.id.priceInfo))
        assertFalse(visible(R.id.upgradeButton))
        assertFalse(activity.findViewById<View>(R.id.upgradeButton).isClickable)
    }

    @Test
    fun listsThePersonalisedItemsForStoredUserDetails() {
        saveUserDetails(UserSex.MALE, RelationshipStatus.HAVE_PARTNER)
        openUpgrade()
        val expected = listOf(
            R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TITLE, R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_1,
            R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_2, R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_3,
            R.string.UPGRADE_ONBOARDING_USERM_PARTNERF_HAVE_TEXT_4, R.string.UPGRADE_100P_ADS_FREE,
            R.string.UPGRADE_UNLIMITED_JOURNAL, R.string.UPGRADE_ALL_CARDS
        ).map(::string)
        // The personalised rows replace the generic ones only after the stored details are read,
        // so the test waits for the exact list.
        awaitMain { rows() == expected }
        assertEquals(expected, rows())
    }

    @Test
    @Config(qualifiers = "de")
    fun keepsTheNativeLanguageRowInAnotherLanguage() {
        saveUserDetails(UserSex.FEMALE, RelationshipStatus.DONTHAVE_PARTNER)
        openUpgrade()
        // Under the German locale, a native-language row appears after the ads-free row.
        val expected = listOf(
            R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TITLE, R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TEXT_1,
            R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TEXT_2, R.string.UPGRADE_ONBOARDING_USERF_PARTNERM_DONTHAVE_TEXT_3,
            R.string.UPGRADE_100P_ADS_FREE, R.string.UPGRADE_CONTENT_IN_NATIVE_LANGUAGE,
            R.string.UPGRADE_UNLIMITED_JOURNAL, R.string.UPGRADE_ALL_CARDS
        ).map(::string)
        awaitMain { rows() == expected }
        assertEquals(expected, rows())
    }

    @Test
    fun aPurchaseOfThePremiumProductMakesTheUserPROAndClosesTheScreen() {
        offerPremium()
        PlayStore.billingFlowResponseCode = BillingResponseCode.OK
        openUpgrade()
        // The price text is "Only " followed by the price string from the product details.
        assertEquals("Only €4.99", activity.findViewById<TextView>(R.id.priceTextView).text.toString())
        assertTrue(visible(R.id.priceInfo))
        assertTrue(visible(R.id.upgradeButton))

        buy()
        assertTrue(isPRO())
        assertTrue(savedIsPRO())
        // After the purchase the screen closes back to onboarding, where the app started.
        assertEquals(R.id.onboardingFragment, nav.currentDestination?.id)
        // The purchase is acknowledged after PRO is set, so acknowledgement is awaited separately.
        awaitMain { PlayStore.purchases.single().isAcknowledged }
        assertTrue(PlayStore.purchases.single().isAcknowledged)
    }

    @Test
    fun withContinueToMainAPurchaseGoesToTheMainMenuWithoutBanner() {
        offerPremium()
        PlayStore.billingFlowResponseCode = BillingResponseCode.OK
        openUpgrade(continueToMain = true)
        buy()
        assertEquals(R.id.MainFragment, nav.currentDestination?.id)
        // Nothing remains below the main menu on the back stack, so back leaves neither onboarding
        // nor upgrade behind it.
        assertEquals(null, nav.previousBackStackEntry)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.MainActivity_BannerViewHolder).visibility)
    }

    @Test
    fun aCancelledOrFailedPurchaseLeavesTheUserNotPRO() {
        offerPremium()
        openUpgrade()
        // Both codes are tried in turn on the same screen. After each one the user is still not
        // PRO and the screen stays open.
        for (code in listOf(BillingResponseCode.USER_CANCELED, BillingResponseCode.ERROR)) {
            PlayStore.billingFlowResponseCode = code
            buy()
            assertFalse(isPRO())
            assertFalse(savedIsPRO())
            assertEquals(R.id.upgradeFragment, nav.currentDestination?.id)
        }
    }

    @Test
    fun aStoredPurchaseIsRestoredOnResume() {
        openUpgrade()
        // The purchase is added after the screen opens, so only the purchase query made on resume
        // can find it.
        PlayStore.purchases.add(Purchase(premiumSku, SkuType.INAPP, Purchase.PurchaseState.PURCHASED, "token"))
        // Pausing and resuming runs onResume, which restores the stored purchase.
        controller.pause().resume()
        awaitMain { true }
        assertTrue(isPRO())
        assertTrue(savedIsPRO())
        assertEquals(R.id.onboardingFragment, nav.currentDestination?.id)
    }

    @Test
    fun aPurchaseOfAnAlreadyOwnedProductRestoresIt() {
        offerPremium()
        PlayStore.billingFlowResponseCode = BillingResponseCode.OK
        openUpgrade()
        // Bought elsewhere since the last restore: the store answers ITEM_ALREADY_OWNED.
        PlayStore.purchases.add(Purchase(premiumSku, SkuType.INAPP, Purchase.PurchaseState.PURCHASED, "token"))
        // With the product already in the store's purchases, the billing flow leads to a restore
        // instead of a new purchase.
        buy()
        assertTrue(isPRO())
        assertTrue(savedIsPRO())
    }
}
