/*
 * Holds state shared across screens: the pro flag, the consent-loaded flag, an onboarding flag and
 * interstitial pacing. canDisplayInterstitial allows an interstitial only after
 * minInterstitialActionCounter skipped actions and a gap of more than 40 in
 * Common.currentTimestampL. forceInterstitialDisplay primes both checks.
 */
package com.vellevo.len

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vellevo.len.common.Common
import kotlin.Pair

open class MainViewModelBase : ViewModel() {
    val isPROLive = MutableLiveData<Boolean>()
    /**
     * Reads false until setPRO is first called.
     */
    fun isPRO(): Boolean = isPROLive.value ?: false
    fun setPRO(value: Boolean) {
        isPROLive.value = value
    }

    val consentLoadedLive = MutableLiveData(false)

    var onboardingSpreadSaved = false

    fun setLogSuperProperties(extraProperties: List<Pair<String, Any>>? = null) {
        val properties = mutableListOf<Pair<String, Any>>(Pair("isPRO", isPRO()))
        if (extraProperties != null) {
            properties.addAll(extraProperties)
        }
        Common.instance?.setLogSuperProperties(properties)
    }

    var lastInterstitialDisplay: Long = 0L
    var interstitialActionCounter = 0
    val minInterstitialActionCounter = 2
    var interstitialOnScreen: Boolean = false

    /**
     * Example: calls one and two return false and raise the counter to 2. The third call returns
     * true and resets the counter if more than 40 has passed since the last display; otherwise it
     * keeps counting.
     */
    fun canDisplayInterstitial(): Boolean {
        val currentTimestamp = Common.currentTimestampL

        if (interstitialActionCounter < minInterstitialActionCounter) {
            interstitialActionCounter++
            return false
        }

        if (currentTimestamp - lastInterstitialDisplay > 40) {
            lastInterstitialDisplay = currentTimestamp
            interstitialActionCounter = 0
            return true
        }

        interstitialActionCounter++
        return false
    }

    val canDisplayInterstitial get() = this.canDisplayInterstitial()
    fun forceInterstitialDisplay() {
        // Zero makes the gap equal to the whole current timestamp.
        lastInterstitialDisplay = 0
        interstitialActionCounter = minInterstitialActionCounter
    }
}
