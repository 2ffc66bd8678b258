package com.vellevo.len

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.vellevo.len.database.JournalDatabase
import com.vellevo.len.database.LoveDatabase
import com.vellevo.len.database.SpreadsDatabase
import com.vellevo.len.database.UserDetailsDatabase
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part: what Android does before and around the app's own start.
 */
object AppHost {
    /**
     * Android starts the SDKs' init providers before the first activity; Robolectric does not.
     */
    fun startProviders() {
        // This runs first, so the providers start against fresh database singletons.
        newProcess()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.vellevo.len.firebaseinitprovider")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.vellevo.len.FacebookInitProvider")
    }

    /**
     * Each start on a device is a new process; Robolectric keeps static fields from test to test,
     * so the databases' singletons are cleared. They are not closed: an earlier test's Room thread
     * may still be opening one, and closing it then deadlocks.
     */
    private fun newProcess() {
        for (database in listOf(SpreadsDatabase::class.java, JournalDatabase::class.java, UserDetailsDatabase::class.java, LoveDatabase::class.java)) {
            // set(null, null) clears the static field. A database class without an INSTANCE field
            // throws NoSuchFieldException and fails every test using this.
            database.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Launches MainActivity as the launcher would and lets the main looper settle.
     */
    fun launch(): ActivityController<MainActivity> {
        startProviders()
        // setup() drives the activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        return controller
    }

    /** Runs the main looper for that long: its messages and animations. */
    fun settle(seconds: Long = 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /**
     * Runs the main looper in steps, giving Room's and the coroutines' own threads time to answer,
     * until value gives one.
     */
    fun <T : Any> awaitValue(value: () -> T?): T {
        // There are 400 rounds of 1 s looper time plus a 25 ms real sleep: about 10 s of real time
        // before timing out.
        repeat(400) {
            settle(1)
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    fun await(condition: () -> Boolean) {
        // takeIf turns false into null, so awaitValue keeps polling until the condition holds.
        awaitValue { condition().takeIf { it } }
    }

    /** A finger's tap, as the views that read touches (the cards) take it. */
    fun tap(view: View) {
        // Down at 0 ms and up at 10 ms at the same point, with no movement in between, so it does
        // not count as a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10f, 10f, 0))
        settle()
    }
}
