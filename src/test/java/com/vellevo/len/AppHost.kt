package com.vellevo.len

import androidx.room.RoomDatabase
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.vellevo.len.database.JournalDatabase
import com.vellevo.len.database.LoveDatabase
import com.vellevo.len.database.SpreadsDatabase
import com.vellevo.len.database.UserDetailsDatabase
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
        newProcess()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.vellevo.len.firebaseinitprovider")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.vellevo.len.FacebookInitProvider")
    }

    /**
     * Each start on a device is a new process; Robolectric keeps static fields from test to test,
     * so the databases' singletons are closed and cleared.
     */
    private fun newProcess() {
        for (database in listOf(SpreadsDatabase::class.java, JournalDatabase::class.java, UserDetailsDatabase::class.java, LoveDatabase::class.java)) {
            val instance = database.getDeclaredField("INSTANCE").apply { isAccessible = true }
            (instance.get(null) as RoomDatabase?)?.close()
            instance.set(null, null)
        }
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
