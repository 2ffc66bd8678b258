// Stand-in for Play Billing 3.x billing-ktx (not served by any registry): acknowledges the owned
// purchase in PlayStore that has the given token.
package com.android.billingclient.api

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    if (!connected) {
        return billingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
    }
    val purchase = PlayStore.purchases.firstOrNull { it.purchaseToken == params.purchaseToken }
        ?: return billingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
    purchase.isAcknowledged = true
    return billingResult(BillingClient.BillingResponseCode.OK)
}
