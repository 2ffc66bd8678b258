// Stand-in for Play Billing 3.x (not served by any registry): which products querySkuDetailsAsync
// asks for, and of which type.
package com.android.billingclient.api

class SkuDetailsParams private constructor(val skusList: List<String>, val skuType: String) {

    class Builder internal constructor() {
        private var skusList: List<String> = emptyList()
        private var skuType: String? = null

        fun setSkusList(skusList: List<String>) = apply { this.skusList = skusList.toList() }

        fun setType(type: String) = apply { skuType = type }

        fun build() = SkuDetailsParams(skusList, requireNotNull(skuType) { "SKU type must be set" })
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
