// Stand-in for Play Billing 3.x (not served by any registry): a product PlayStore offers
// (subscriptionPeriod is ISO 8601, e.g. "P1M", and empty for a one-time product).
package com.android.billingclient.api

class SkuDetails(
    val sku: String,
    val type: String,
    val price: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val subscriptionPeriod: String = ""
)
