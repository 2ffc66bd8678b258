// Stand-in for Google's UMP consent SDK (not served by any registry): the app's consent state. An
// update always succeeds, on the calling thread: consent counts as obtained and a form is available.
package com.google.android.ump

import android.app.Activity

class ConsentInformation internal constructor() {

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }

    @Volatile
    var consentStatus: Int = ConsentStatus.UNKNOWN
        internal set

    @Volatile
    var isConsentFormAvailable: Boolean = false
        private set

    /**
     * Ignores params and never calls onFailure, unlike UMP, whose update can fail.
     */
    fun requestConsentInfoUpdate(
        @Suppress("UNUSED_PARAMETER") activity: Activity,
        @Suppress("UNUSED_PARAMETER") params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        @Suppress("UNUSED_PARAMETER") onFailure: OnConsentInfoUpdateFailureListener
    ) {
        consentStatus = ConsentStatus.OBTAINED
        isConsentFormAvailable = true
        onSuccess.onConsentInfoUpdateSuccess()
    }
}
