/*
 * Receives a broadcast and, when a context is present, shows the daily card notification from a
 * coroutine launched in GlobalScope, so onReceive returns without waiting for it.
 */
package com.vellevo.len.custom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vellevo.len.common.Notifications
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DailyAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.also { ctx ->
            GlobalScope.launch {
                Notifications.showDailyCardNotification(ctx)
            }
        }
    }
}
