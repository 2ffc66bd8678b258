/*
 * Wraps a Google Play BillingClient for one activity. setupBilling builds and connects the client,
 * and on success queries product details for the resource SKU list, as both one-time and
 * subscription types, publishing the merged result through liveSkuDetailsList. purchaseSku finds
 * details in that published list and launches the purchase flow. Results come back through
 * purchasesUpdatedListener, which acknowledges new purchases, posts them to livePurchases, turns
 * on PRO for premium SKUs and saves the flag to LenConfig. billingClient is lateinit, so
 * setupBilling must run before any other method that uses it.
 */
package com.vellevo.len.common

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import app.billing.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.vellevo.len.MainActivityBase
import com.vellevo.len.R
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InAppHelper(private val mainActivity: MainActivityBase) {

    /**
     * allSkus is queried as both INAPP and SUBS; only SKUs also in premiumSkus activate PRO when
     * bought.
     */
    private val allSkus = mainActivity.resources.getStringArray(R.array.all_skus).toList()
    private val premiumSkus = mainActivity.resources.getStringArray(R.array.premium_skus).toList()

    /**
     * Both detail queries append into this list from billing callbacks, so every addition is
     * synchronized on it.
     */
    private val allSkuDetails: MutableList<SkuDetails> = mutableListOf()
    val liveSkuDetailsList: MutableLiveData<List<SkuDetails>> = MutableLiveData()
    var livePurchases: MutableLiveData<Purchase> = MutableLiveData()

    /**
     * Non-null only while a flow started by purchaseSku is pending; an ITEM_ALREADY_OWNED response
     * triggers a restore only in that case.
     */
    private var currentSku: String? = null

    val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchases != null
        ) {
            println("InApp purchase OK")
            // Goes through the shared instance, which is the most recently constructed helper and
            // not necessarily this one.
            instance.processPurchases(purchases)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            println("InApp already purchased")
            currentSku?.let {
                instance.restorePurchased()
            }
        } else {
            println("InApp purchase FAILED")
        }
        // Cleared after every outcome, so a later update not tied to a purchaseSku call cannot
        // trigger a restore.
        currentSku = null
    }

    init {
        // Each new helper replaces the companion instance that the listener calls.
        instance = this
    }

    private fun processPurchase(sku: String) {
        if (premiumSkus.contains(sku)) {
            activatePro()
        }
    }

    private fun processPurchases(purchases: List<Purchase>) {

        for (purchase in purchases) {
            val isPurchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            // Pending purchases are still posted below, but they are neither acknowledged nor used
            // to activate PRO.
            if (isPurchased && !purchase.isAcknowledged) {

                val acknowledgeParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)

                // The acknowledgement runs without waiting on IO and its result is not checked, so
                // the purchase is posted before it completes.
                GlobalScope.launch(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(acknowledgeParams.build())
                }
            }

            livePurchases.postValue(purchase)
            if (isPurchased) {
                processPurchase(purchase.sku)
            }
        }
        // This runs after the whole list. processPurchases never sets PRO to false, so a list with
        // no premium purchase saves whatever the flag already held.
        mainActivity.mainViewModel.isPRO().let {
            LenConfig.instance.run {
                savedIsPRO = it
            }
        }
    }

    private fun activatePro() {
        mainActivity.mainViewModel.setPRO(true)
    }

    fun restorePurchased() {

        // Reads the client's cached purchases synchronously for each type in turn. A null list
        // skips that type.
        billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList?.let {
            processPurchases(it)
        }

        billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList?.let {
            processPurchases(it)
        }
    }

    /**
     * For a subscription priced "$4.99" with period "P1M", this returns "$4.99 / " followed by the
     * localized month string.
     */
    fun localizedPrice(skuDetails: SkuDetails): String {
        if (skuDetails.type == BillingClient.SkuType.SUBS) {
            val price = skuDetails.price
            val period = skuDetails.subscriptionPeriod
            return "$price / ${localizedPeriod(period)}"
        } else {
            return skuDetails.price
        }
    }

    /**
     * Only single-unit ISO 8601 periods are mapped. Any other value, such as "P3M", returns null.
     */
    private fun localizedPeriod(s: String): String? {
        when (s) {
            "P1Y" -> {
                return mainActivity.getString(R.string.PERIOD_YEAR)
            }
            "P1M" -> {
                return mainActivity.getString(R.string.PERIOD_MONTH)
            }
            "P1W" -> {
                return mainActivity.getString(R.string.PERIOD_WEEK)
            }
            "P1D" -> {
                return mainActivity.getString(R.string.PERIOD_DAY)
            }

            else -> return null
        }
    }

    /**
     * Does nothing when the SKU's details have not yet reached liveSkuDetailsList.
     */
    fun purchaseSku(sku: String = "lenormand.premium.all") {
        findDetailsBySku(sku)?.let { details ->
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(details)
                .build()
            currentSku = sku
            billingClient.launchBillingFlow(mainActivity, flowParams)
        }
    }

    fun findDetailsBySku(sku: String): SkuDetails? {
        // Reads the LiveData's current value, which picks up a postValue only once the main thread
        // applies it.
        liveSkuDetailsList.value?.let { list ->
            for (skuDetails in list) {
                if (skuDetails.sku == sku) {
                    return skuDetails
                }
            }
        }
        return null
    }

    fun setupBilling() {

        billingClient = BillingClient.newBuilder(mainActivity)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases().build()

        billingClient.startConnection(object : BillingClientStateListener {
            // Ends the connection, then retries after 5000 ms on a new Timer thread with this same
            // listener. Each disconnect schedules one further attempt.
            override fun onBillingServiceDisconnected() {
                //Called when your app has disconnected from Google Play Billing.
                billingClient.endConnection()
                val listener = this
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        billingClient.startConnection(listener)
                    }
                }, 5000)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                //Called to notify that setup is complete.
                Log.i("Billing2", "${billingResult.debugMessage}")

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.i("Billing2", "Setup: OK")
                    GlobalScope.launch {
                        querySkuDetails()
                    }
                } else {
                    Log.i("Billing2", billingResult.debugMessage)
                }
            }

            suspend fun querySkuDetails() {
                // Clearing first matters because both typed queries below append to the same list.
                allSkuDetails.clear()
                querySkuDetails(allSkus, BillingClient.SkuType.INAPP)
                querySkuDetails(allSkus, BillingClient.SkuType.SUBS)
            }

            suspend fun querySkuDetails(skuList: List<String>, type: String) {
                SkuDetailsParams.newBuilder().run {
                    setSkusList(skuList)
                    setType(type)
                }.let { params ->
                    withContext(Dispatchers.IO) {
                        // The callback can run on another thread. It posts the shared mutable list
                        // itself, and it calls restorePurchased after each of the two queries,
                        // even when the list is null, so purchases are processed twice per setup.
                        billingClient.querySkuDetailsAsync(params.build()) { _, list ->
                            list?.let {
                                synchronized(allSkuDetails) {
                                    allSkuDetails.addAll(it)
                                    liveSkuDetailsList.postValue(allSkuDetails)
                                }
                            }
                            restorePurchased()
                        }
                    }
                }
            }
        })
    }


    /**
     * Assigned in setupBilling.
     */
    lateinit var billingClient: BillingClient


    companion object {
        lateinit var instance: InAppHelper
    }
}
