// Stand-in for Google's UMP consent SDK (not served by any registry): why a consent form or update failed.
package com.google.android.ump

class FormError internal constructor(val errorCode: Int, val message: String) {

    object ErrorCode {
        const val INVALID_OPERATION = 3
    }
}
