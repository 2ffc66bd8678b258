/*
 * Wraps the activity's private preferences and resources to expose the onboarding and PRO flags,
 * the saved-spreads limit and the ad unit IDs. Each access reads or writes preferences again, so
 * nothing is cached. Building a LenConfig stores it in the companion's instance, so instance must
 * not be read before the first construction, and each later construction replaces it.
 */
package com.vellevo.len.common

import android.content.Context
import com.vellevo.len.R
import androidx.appcompat.app.AppCompatActivity

class LenConfig(private val activity: AppCompatActivity) {

    var onboardingCompleted: Boolean
        get() {
            // getPreferences is scoped to the activity's class, so a LenConfig built from a
            // different activity reads a different preferences file.
            val prefs = activity.getPreferences(Context.MODE_PRIVATE)
            // Onboarding counts as done if either the current key or the legacy key is true. The
            // setter writes only the current key, so setting false leaves a true legacy value in
            // place and the getter still returns true.
            return (prefs.getBoolean(ONBOARDING_COMPLETED_KEY, false) ||
                    prefs.getBoolean(LEGACY_ONBOARDING_COMPLETED_KEY, false))
        }
        set(completed){
            with (activity.getPreferences(Context.MODE_PRIVATE).edit()) {
                putBoolean(ONBOARDING_COMPLETED_KEY, completed)
                apply()
            }
        }

    var savedIsPRO: Boolean
        get() {
            val prefs = activity.getPreferences(Context.MODE_PRIVATE)
            return prefs.getBoolean(SAVED_ISPRO_KEY, false)
        }
        set(value){
            with (activity.getPreferences(Context.MODE_PRIVATE).edit()) {
                putBoolean(SAVED_ISPRO_KEY, value)
                apply()
            }
        }

    val savedSpreadsLimit: Int
        get() { return activity.resources.getInteger(R.integer.saved_spreads_limit) }

    fun bottomAdUnitID(): String {
            return activity.resources.getString(R.string.Bottom_Banner_AdUnitId) }


    fun interstitalAdUnitID(className: String, suffix: String = "Interstitial"): String {
        val key = "${className}_${suffix}_AdUnitID"
        // getIdentifier returns 0 when no string resource has the built name, for example
        // "MainActivity_Interstitial_AdUnitID", and the default interstitial ID is used in that
        // case.
        var res_id = activity.resources.getIdentifier(key, "string", activity.packageName)
        if(res_id == 0) res_id = R.string.Default_Interstitial_AdUnitID

        return activity.resources.getString(res_id)
    }

    fun readMoreAdUnitID(): String {
            return activity.resources.getString(
                R.string.DetailedFragment_CardTextBanner_AdUnitID
            )
        }

    init{
        instance = this
    }

    companion object{
        const val TEST: Boolean = false

        lateinit var instance: LenConfig
        private const val SAVED_ISPRO_KEY: String = "saved_ispro"
        private const val ONBOARDING_COMPLETED_KEY: String = "onboarding_completed"
        private const val LEGACY_ONBOARDING_COMPLETED_KEY: String = "onboarding_complete"
    }
}
