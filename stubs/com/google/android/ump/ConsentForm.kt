// Stand-in for Google's UMP consent SDK (not served by any registry): a consent form. Showing it
// reports its dismissal at once, on the calling thread, with consent obtained and no error.
package com.google.android.ump

import android.app.Activity

class ConsentForm internal constructor(private val consentInformation: ConsentInformation) {

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }

    fun show(@Suppress("UNUSED_PARAMETER") activity: Activity, onDismissed: OnConsentFormDismissedListener) {
        consentInformation.consentStatus = ConsentInformation.ConsentStatus.OBTAINED
        onDismissed.onConsentFormDismissed(null)
    }
}
