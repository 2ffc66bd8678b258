// Stand-in for Play Billing 3.x (not served by any registry): what the store holds for the billing
// stand-in. It starts empty, so the app is unpaid; only a test's own call fills it. The app never
// calls it.
package com.android.billingclient.api

import java.util.concurrent.CopyOnWriteArrayList

object PlayStore {
    /** Products the store offers; querySkuDetailsAsync answers from these. */
    val skuDetails: MutableList<SkuDetails> = CopyOnWriteArrayList()

    /** Purchases the user owns; queryPurchases answers from these and a purchase flow adds to them. */
    val purchases: MutableList<Purchase> = CopyOnWriteArrayList()

    /** How the next purchase flows end: the user cancels unless a test sets another code (OK buys). */
    @Volatile
    var billingFlowResponseCode: Int = BillingClient.BillingResponseCode.USER_CANCELED

    fun reset() {
        skuDetails.clear()
        purchases.clear()
        billingFlowResponseCode = BillingClient.BillingResponseCode.USER_CANCELED
    }
}
