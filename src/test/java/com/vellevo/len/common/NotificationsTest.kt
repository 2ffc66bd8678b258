/*
 * Checks the daily notification end to end. A launch must register a single high-importance
 * channel and a single repeating wake-up alarm set for the next 9:00. Calling the alarm receiver
 * directly must post notification 123, whose title names a card, and sending its content intent
 * must open MainActivity on the daily spread, where the one card drawn is the card that the title
 * named. Because the notification and the spread are filled in by background work, the test polls
 * with AppHost.await rather than asserting at once.
 */
package com.vellevo.len.common

import com.vellevo.len.AppHost.await
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.vellevo.len.AppHost
import com.vellevo.len.R
import com.vellevo.len.LenApplication
import com.vellevo.len.MainActivity
import com.vellevo.len.custom.DailyAlarmReceiver
import com.vellevo.len.database.loadCardModel
import com.vellevo.len.spread.DailySpreadFragment
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * The Robolectric application, used where no activity exists yet.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun theStartRegistersTheChannelAndTheDailyAlarm() {
        val activity = AppHost.launch().get()
        val notificationManager = activity.getSystemService(NotificationManager::class.java)
        // single() fails if the start registers no channel or more than one.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notificationManager.notificationChannels.single().importance)

        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // Converts the trigger time to a local calendar to check that it falls at 9:00.
        val next = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(9, next[Calendar.HOUR_OF_DAY])
        assertEquals(0, next[Calendar.MINUTE])
        // The next trigger must lie ahead and within one day: launched at 10:00, it is 9:00 the
        // next day, 23 hours away.
        assertTrue(alarm.triggerAtMs > System.currentTimeMillis())
        assertTrue(alarm.triggerAtMs - System.currentTimeMillis() <= AlarmManager.INTERVAL_DAY)
    }

    @Test
    fun theAlarmPostsTheDailyCardWhichOpensTheDailySpread() {
        // The receiver runs with no activity, so the providers that launch would start are started
        // here.
        AppHost.startProviders()
        DailyAlarmReceiver().onReceive(context, Intent(context, DailyAlarmReceiver::class.java))
        val shadowManager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The notification is posted after background work, so the test polls for id 123.
        await { shadowManager.getNotification(123) != null }
        val notification = shadowManager.getNotification(123)
        assertNotNull(notification)
        // Inflates the notification's custom view to read its title text.
        val view = notification.contentView.apply(context, FrameLayout(context))
        val title = view.findViewById<TextView>(R.id.notification_title).text.toString()
        // The title is SPREAD_TITLE_1, a colon and a space, then the card's name, which the last
        // assertion checks in full.
        assertTrue(title, title.startsWith(context.getString(R.string.SPREAD_TITLE_1) + ": "))

        // Sending the content intent records an activity start on the application, and the
        // activity is then built with that intent.
        notification.contentIntent.send()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The primary fragment is the screen shown; the cast fails unless the intent led to the
        // daily spread.
        val daily = navHost.childFragmentManager.primaryNavigationFragment as DailySpreadFragment
        // Waits until the daily spread has drawn its card; single() then requires exactly one.
        await { daily.spreadViewModel.cardsSelected.isNotEmpty() }
        val card = daily.spreadViewModel.cardsSelected.single()
        // runBlocking waits for the repository lookup of the drawn card's name.
        val cardName = runBlocking { (activity.application as LenApplication).repository.loadCardModel(card) }.name
        assertEquals(context.getString(R.string.SPREAD_TITLE_1) + ": " + cardName, title)
    }
}
