package com.vellevo.len.spread

import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import org.robolectric.RuntimeEnvironment
import com.vellevo.len.AppHost
import com.vellevo.len.MainActivity
import com.vellevo.len.R
import com.vellevo.len.common.CardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpreadFragmentTest {

    private fun settle(seconds: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Room answers on its own threads: waits for them, running the main looper meanwhile. */
    private fun await(condition: () -> Boolean) {
        for (i in 0 until 200) {
            if (condition()) return
            Thread.sleep(25)
            settle(1)
        }
        throw AssertionError("timed out")
    }

    private fun openSpread(destination: Int, tag: Int): SpreadFragmentBase {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
            .edit().putBoolean("onboarding_completed", true).commit()
        val activity = AppHost.launch().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        nav.navigate(destination, bundleOf("tag" to tag))
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val fragment = host.childFragmentManager.primaryNavigationFragment as SpreadFragmentBase
        await { fragment.spreadViewModel.spreadDataModelLive.value != null }
        settle()
        return fragment
    }

    @Test
    fun spreadOpens() {
        val fragment = openSpread(R.id.spreadFragment, 3)
        assertEquals(36, fragment.cardViews.size)
        assertEquals(3, fragment.hintViews.size)
    }
}
