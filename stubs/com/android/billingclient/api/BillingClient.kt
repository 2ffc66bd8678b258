// Stand-in for Play Billing 3.x (not served by any registry): a billing client that answers from
// PlayStore. Setup succeeds; product details and purchases are those in PlayStore; a purchase flow
// ends as PlayStore.billingFlowResponseCode says and reports through the PurchasesUpdatedListener
// on the calling thread. Product details arrive on the main thread, as Play Billing delivers them.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * Does nothing in this stub, and build() does not require it, whereas Play Billing 3.x's
         * build() throws unless pending purchases were enabled.
         */
        fun enablePendingPurchases() = this

        fun build(): BillingClient =
            BillingClient(requireNotNull(listener) { "Please provide a valid listener for purchases updates." })
    }

    @Volatile
    internal var connected = false

    /**
     * Reports OK at once on the calling thread, whereas the real client binds to the Play Store
     * service asynchronously and can report a failed setup.
     */
    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        listener.onBillingSetupFinished(billingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        connected = false
    }

    fun queryPurchases(skuType: String): Purchase.PurchasesResult =
        Purchase.PurchasesResult(if (connected) PlayStore.purchases.filter { it.skuType == skuType } else null)

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val mainThread = Handler(Looper.getMainLooper())
        if (!connected) {
            mainThread.post { listener.onSkuDetailsResponse(billingResult(BillingResponseCode.SERVICE_DISCONNECTED), null) }
            return
        }
        val found = PlayStore.skuDetails.filter { it.sku in params.skusList && it.type == params.skuType }
        mainThread.post { listener.onSkuDetailsResponse(billingResult(BillingResponseCode.OK), found) }
    }

    /**
     * Calls onPurchasesUpdated before returning, whereas the real client shows the purchase screen
     * and reports later.
     */
    fun launchBillingFlow(@Suppress("UNUSED_PARAMETER") activity: Activity, params: BillingFlowParams): BillingResult {
        if (!connected) {
            return billingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        }
        val details = params.skuDetails
        var code = PlayStore.billingFlowResponseCode
        if (code == BillingResponseCode.OK && PlayStore.purchases.any { it.sku == details.sku }) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED
        }
        var purchases: List<Purchase>? = null
        if (code == BillingResponseCode.OK) {
            val purchase = Purchase(details.sku, details.type, Purchase.PurchaseState.PURCHASED, UUID.randomUUID().toString())
            PlayStore.purchases.add(purchase)
            purchases = listOf(purchase)
        }
        val result = billingResult(code)
        listener.onPurchasesUpdated(result, purchases)
        return result
    }

    companion object {
        fun newBuilder(@Suppress("UNUSED_PARAMETER") context: Context) = Builder()
    }
}
