package com.solbetro.app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solbetro.app.SolbeTroApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DailyNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // goAsync keeps the broadcast alive after onReceive returns; the reminder is sent on the IO
        // dispatcher and the pending result is finished even when sending throws.
        val pendingResult = goAsync()
        // A broadcast without a "kind" extra is treated as "streak".
        val kind = intent.getStringExtra("kind") ?: "streak"
        val app = context.applicationContext as? SolbeTroApp ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                app.sendReminder(kind)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
