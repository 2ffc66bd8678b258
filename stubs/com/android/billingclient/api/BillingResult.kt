// Stand-in for Play Billing 3.x (not served by any registry): the client's BillingResult and
// BillingClientStateListener are the project's own app.billing classes, which have the same members.
package com.android.billingclient.api

typealias BillingResult = app.billing.BillingResult

typealias BillingClientStateListener = app.billing.BillingSetupListener

internal fun billingResult(responseCode: Int, debugMessage: String = ""): BillingResult =
    BillingResult().apply {
        this.responseCode = responseCode
        this.debugMessage = debugMessage
    }
