package com.vellevo.len.common

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.vellevo.len.MainActivityBase

/**
 * Keeps one interstitial per ad unit id, loaded ahead of the moment it may show.
 */
class AdsHelper(private val context: Context) {
    /**
     * Keyed by unit id, so each unit holds at most one interstitial at a time; a second load for
     * the same id replaces the entry.
     */
    private val interstitials = mutableMapOf<String, InterstitialAd>()

    init {
        // Each new helper replaces instance, so the companion always points to the last one built.
        instance = this
    }

    fun loadInterstitial(adUnitId: String) {
        val loaded = interstitials[adUnitId]
        // A unit whose ad is already loaded or still loading is kept, so repeated calls start no
        // second request.
        if (loaded != null && (loaded.isLoaded || loaded.isLoading)) return
        val interstitial = InterstitialAd(context)
        interstitial.adUnitId = adUnitId
        interstitial.loadAd(AdRequest.Builder().build())
        interstitials[adUnitId] = interstitial
    }

    /**
     * Shows the loaded interstitial of the unit; endAction runs once it is closed, or at once
     * when none is ready.
     */
    fun showInterstitial(activity: MainActivityBase, adUnitId: String, endAction: (() -> Unit)? = null) {
        val interstitial = interstitials[adUnitId]
        if (interstitial == null || !interstitial.isLoaded) {
            endAction?.invoke()
            return
        }
        // Taken out before showing, so the same ad is never shown twice; the next loadInterstitial
        // builds a fresh one.
        interstitials.remove(adUnitId)
        interstitial.adListener = object : AdListener() {
            override fun onAdOpened() {
                activity.mainViewModel.interstitialOnScreen = true
            }

            override fun onAdClosed() {
                activity.mainViewModel.interstitialOnScreen = false
                endAction?.invoke()
            }
        }
        interstitial.show()
    }

    companion object {
        /**
         * Reading this before any AdsHelper is built throws UninitializedPropertyAccessException.
         */
        lateinit var instance: AdsHelper
    }
}
