package com.solbetro.app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.billing.ReminderScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Alarms do not survive a reboot: after boot the daily and birthday reminders are set again. */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val pendingResult = goAsync()
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // An exception from the daily reminders skips the birthday reminder.
                ReminderScheduler.rescheduleDailyReminders(appContext)
                ReminderScheduler.scheduleBirthdayReminder(appContext, null)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
