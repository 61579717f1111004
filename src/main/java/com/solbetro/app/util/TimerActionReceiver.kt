/*
 * Turns the pause, resume and stop broadcasts into the matching TimerService commands by starting
 * the service with that action.
 */
package com.solbetro.app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class TimerActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast with no action, or with any other action, does nothing.
        val action = intent.action ?: return
        when (action) {
            "com.solbetro.app.PAUSE" -> TimerService.startTimerService(context, TimerService.Companion.ACTION_TIMER_PAUSE)
            "com.solbetro.app.RESUME" -> TimerService.startTimerService(context, TimerService.Companion.ACTION_TIMER_RESUME)
            "com.solbetro.app.STOP" -> TimerService.startTimerService(context, TimerService.Companion.ACTION_TIMER_STOP)
        }
    }

    companion object
}
