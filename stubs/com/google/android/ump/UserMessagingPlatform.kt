// Stand-in for Google's UMP consent SDK (not served by any registry): hands out the app's consent
// information and loads the consent form, which is there once a consent info update made it available.
package com.google.android.ump

import android.content.Context

object UserMessagingPlatform {

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }

    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(@Suppress("UNUSED_PARAMETER") context: Context) = consentInformation

    @JvmStatic
    fun loadConsentForm(
        @Suppress("UNUSED_PARAMETER") context: Context,
        onSuccess: OnConsentFormLoadSuccessListener,
        onFailure: OnConsentFormLoadFailureListener
    ) {
        if (consentInformation.isConsentFormAvailable) {
            onSuccess.onConsentFormLoadSuccess(ConsentForm(consentInformation))
        } else {
            onFailure.onConsentFormLoadFailure(FormError(FormError.ErrorCode.INVALID_OPERATION, "No available form"))
        }
    }
}
