// Stand-in for Play Billing 3.x (not served by any registry): a purchase the user owns in PlayStore,
// made by a purchase flow or by a test.
package com.android.billingclient.api

class Purchase(
    val sku: String,
    val skuType: String,
    val purchaseState: Int,
    val purchaseToken: String,
    @Volatile var isAcknowledged: Boolean = false
) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    class PurchasesResult(val purchasesList: List<Purchase>?)
}
