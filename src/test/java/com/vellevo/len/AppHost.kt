package com.vellevo.len

import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part: what Android does before and around the app's own start.
 */
object AppHost {
    /**
     * Android starts the SDKs' init providers before the first activity; Robolectric does not.
     */
    fun startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.vellevo.len.firebaseinitprovider")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.vellevo.len.FacebookInitProvider")
    }

    /**
     * Launches MainActivity as the launcher would and lets the main looper settle.
     */
    fun launch(): ActivityController<MainActivity> {
        startProviders()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        return controller
    }
}
