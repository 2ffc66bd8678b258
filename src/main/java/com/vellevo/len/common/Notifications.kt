/*
 * Posts a daily notification that shows one randomly picked card and deep-links into the daily
 * spread screen, and sets up the channel and repeating alarm that make it appear.
 * createNotificationChannel must run before a notification is posted on API 26+, and both use the
 * same CHANNEL_ID. scheduleNotification sets a roughly daily alarm aimed at DailyAlarmReceiver.
 * showDailyCardNotification is suspending because it reads the card's name and description from
 * the spreads database.
 */
package com.vellevo.len.common

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.NavDeepLinkBuilder
import com.vellevo.len.R
import com.vellevo.len.custom.DailyAlarmReceiver
import com.vellevo.len.database.SpreadsDatabase
import com.vellevo.len.database.SpreadsRepository
import com.vellevo.len.database.loadCardModel
import java.util.Calendar

class Notifications {

    companion object {

        private const val CHANNEL_ID = "bg.mobio.lenormandlove.daily_card"

        /**
         * Picks a card number from 1 to the number_of_cards resource. It looks up that card's
         * small and large drawables by name, builds collapsed and expanded custom views from its
         * database text, and posts the notification under a fixed id.
         */
        suspend fun showDailyCardNotification(context: Context) {
            val numberOfCards = context.resources.getInteger(R.integer.number_of_cards)
            var spreadTitle = context.getString(R.string.SPREAD_TITLE_1)
            val cardNum = (1..numberOfCards).random()
            // getIdentifier returns 0 when no drawable has this name, so the card numbers must
            // match the card_small and card_ drawable names.
            val imageId = context.resources.getIdentifier(
                "card_small$cardNum",
                "drawable",
                context.applicationInfo.packageName
            )
            val imageIdLarge = context.resources.getIdentifier(
                "card_$cardNum",
                "drawable",
                context.applicationInfo.packageName
            )

            // These become navigation arguments for dailySpreadFragment, telling it which card to
            // preselect and that it was opened from a notification.
            val extras = Bundle()
            extras.putIntArray("selectedCardNums", intArrayOf(cardNum))
            extras.putBoolean("autoSelect", true)
            extras.putBoolean("fromNotification", true)

            val spreadsDatabase = SpreadsDatabase.getDatabase(context)
            val spreadsRepository = SpreadsRepository(spreadsDatabase.spreadDao())
            val cardModel = spreadsRepository.loadCardModel(cardNum)
            spreadTitle += ": ${cardModel.name}"
            val description=cardModel.description
            // Cuts the text to at most 128 characters and then appends "..."; a 200-character
            // description becomes its first 128 characters plus "...".
            val trimmedDescription= description.substring(0,if(description.length<=128) description.length else 128)+"..."
            val pendingIntent = NavDeepLinkBuilder(context)
                .setGraph(R.navigation.nav_graph)
                .setArguments(extras)
                .setDestination(R.id.dailySpreadFragment)
                .createPendingIntent()

            val smallView = RemoteViews(context.packageName, R.layout.notification)
            val bigView = RemoteViews(context.packageName, R.layout.notification_expanded)
            smallView.setTextViewText(R.id.notification_title, spreadTitle)
            smallView.setTextViewText(R.id.notification_info, trimmedDescription)
            // The collapsed view uses the small card image, and the expanded view below uses the
            // large one.
            smallView.setImageViewResource(R.id.notification_image, imageId)

            bigView.setTextViewText(R.id.notification_title, spreadTitle)
            bigView.setTextViewText(R.id.notification_info, trimmedDescription)
            bigView.setImageViewResource(R.id.notification_image, imageIdLarge)

            val notificationBuilder =
                NotificationCompat.Builder(
                    context,
                    CHANNEL_ID
                )
                    .setSmallIcon(imageId)
                    .setCustomContentView(smallView)
                    .setCustomBigContentView(bigView)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)

            val notificationManager = NotificationManagerCompat.from(context)
            val notification = notificationBuilder.build()
            // The notification is removed once it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL
            // The id is always 123, so each new daily notification replaces the previous one
            // instead of stacking.
            notificationManager.notify(123, notification)

            // If no Common instance exists yet, one is built from this context; the ?. call skips
            // logging if instance is still null.
            if (Common.instance == null) {
                Common(context)
            }
            Common.instance?.logEvent("DailyNotificationShow")
        }

        fun createNotificationChannel(context: Context) {
            // Create the NotificationChannel, only on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = context.getString(R.string.notifications_channel_name)
                val description = context.getString(R.string.notifications_channel_description)
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel =
                    NotificationChannel(
                        CHANNEL_ID,
                        name,
                        importance
                    ).apply {
                        this.description = description
                    }
                // Register the channel with the system
                val notificationManager: NotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }

        /**
         * Aims the alarm at the next 9:00:00 local time. For example, if it is called at 10:30,
         * the 9:00 time today has already passed, so the alarm starts at 9:00 tomorrow.
         */
        fun scheduleNotification(context: Context?) {
            val intent = Intent(context, DailyAlarmReceiver::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every call,
            // so calling this again replaces the earlier alarm instead of adding a second one.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val calendar = Calendar.getInstance()
            val now = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 9
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            if (calendar.before(now)) {
                calendar.add(Calendar.DATE, 1)
            }
            val alarmManager =
                context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm is inexact, so the system may shift its delivery. The interval is
            // 86,400,000 ms, which is one day.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                1000 * 60 * 60 * 24.toLong(),
                pendingIntent
            )
            Log.i("NOTIFICATIONS", "Alarm scheduled ${calendar.timeInMillis}")
        }
    }
}
