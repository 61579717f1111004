/*
 * Runs a foreground study timer for one subject, driven by action Intents sent through
 * startTimerService. START records the subject and the starting elapsed time, enters the
 * foreground and launches a thread that redraws notification 1 every second. PAUSE and RESUME fold
 * running time into accumulatedMillis. STOP saves the session in a coroutine and stops the service
 * once the save finishes, while DISCARD stops without saving. Each pause, resume, stop or discard
 * that takes effect is also emitted on the shared events flow.
 */
package com.solbetro.app.util

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.content.pm.ServiceInfo
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import app.billing.DirectSessionSaver
import app.billing.ReminderNotifier
import app.billing.StudyTimer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TimerService : Service() {
    /**
     * True while time is counting; with resumedAtMillis and accumulatedMillis it defines the
     * elapsed total.
     */
    private var running = false
    private var timerThread: Thread? = null
    /**
     * Loop condition of the refresh thread, cleared on stop, discard and destroy.
     */
    private var timerActive = true
    private var subjectId: Long = 0
    private var targetMinutes: Int = 0
    private var subjectName: String = ""
    private var resumedAtMillis: Long = 0
    private var accumulatedMillis: Long = 0
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Example: accumulated 60000, resumed at 10000 and now 40000 gives 90000. When paused, only
     * the accumulated total counts. elapsedRealtime keeps counting through device sleep.
     */
    private fun getElapsedMillis(): Long = accumulatedMillis + if (running) android.os.SystemClock.elapsedRealtime() - resumedAtMillis else 0

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        timerActive = false
        timerThread?.interrupt()
        scope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_NOT_STICKY means the system does not recreate the service after killing it, so a
        // null intent is not expected here.
        if (intent == null) return START_NOT_STICKY
        val action = intent.action ?: return START_NOT_STICKY

        when (action) {
            ACTION_TIMER_START -> {
                subjectId = intent.getLongExtra("subject_id", 0)
                subjectName = intent.getStringExtra("subject_name") ?: "مطالعه"
                targetMinutes = intent.getIntExtra("target_minutes", 0)
                // A nonzero elapsed_millis continues from an earlier total, e.g. 300000 starts the
                // display at five minutes.
                accumulatedMillis = intent.getLongExtra("elapsed_millis", 0)
                resumedAtMillis = android.os.SystemClock.elapsedRealtime()
                running = true
                val notification = ReminderNotifier.buildTimerNotification(this, subjectName, getElapsedMillis(), targetMinutes, running)
                // From Android Q on, the foreground service type is declared as data sync.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else {
                    startForeground(1, notification)
                }
                timerActive = true
                // Stops any thread left from an earlier START; its interrupt flag makes its next
                // sleep throw even if it is mid-update, so two loops never keep running.
                timerThread?.interrupt()
                // Refreshes the ongoing notification until the timer is stopped
                val t = Thread {
                    while (timerActive) {
                        updateNotification()
                        try {
                            Thread.sleep(1000)
                        } catch (_: InterruptedException) {
                            break
                        }
                    }
                }
                t.let { it.start(); timerThread = it }
            }
            ACTION_TIMER_PAUSE -> {
                if (running) {
                    // The running check keeps a repeated pause from counting the same span twice.
                    accumulatedMillis += android.os.SystemClock.elapsedRealtime() - resumedAtMillis
                    running = false
                    updateNotification()
                    _events.tryEmit(ACTION_TIMER_PAUSE)
                }
            }
            ACTION_TIMER_RESUME -> {
                if (!running) {
                    // Starts a new span; time spent paused is not counted.
                    resumedAtMillis = android.os.SystemClock.elapsedRealtime()
                    running = true
                    updateNotification()
                    _events.tryEmit(ACTION_TIMER_RESUME)
                }
            }
            ACTION_TIMER_STOP -> {
                timerActive = false
                timerThread?.interrupt()
                // Read before the counters are reset, so the saved duration includes the current
                // running span.
                val finalElapsed = getElapsedMillis()
                val sid = subjectId
                StudyTimer.reset()
                // A session is saved only for a real subject, a positive duration, and when
                // saveSuppressed is not set.
                val saveJob = if (sid != 0L && finalElapsed > 0 && !saveSuppressed) {
                    scope.launch { DirectSessionSaver(this@TimerService, finalElapsed, sid).run(this) }
                } else null
                // Suppression applies to one stop only.
                Companion.saveSuppressed = false
                subjectId = 0L
                _events.tryEmit(ACTION_TIMER_STOP)
                stopForeground(STOP_FOREGROUND_REMOVE)
                // stopSelf waits for the save because onDestroy cancels the scope, which would
                // cancel a save still running.
                if (saveJob == null) {
                    stopSelf()
                } else {
                    saveJob.invokeOnCompletion { stopSelf() }
                }
            }
            // Same teardown as STOP, but nothing is saved and saveSuppressed is left as it is.
            ACTION_TIMER_DISCARD -> {
                timerActive = false
                timerThread?.interrupt()
                StudyTimer.reset()
                subjectId = 0L
                _events.tryEmit(ACTION_TIMER_DISCARD)
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    private fun updateNotification() {
        val nm = NotificationManagerCompat.from(this)
        // Any exception from building or posting is ignored, so the refresh loop keeps running.
        try {
            nm.notify(1, ReminderNotifier.buildTimerNotification(this, subjectName, getElapsedMillis(), targetMinutes, running))
        } catch (_: Exception) {}
    }

    companion object {
        const val ACTION_TIMER_START = "com.solbetro.app.TIMER_START"
        const val ACTION_TIMER_STOP = "com.solbetro.app.TIMER_STOP"
        const val ACTION_TIMER_PAUSE = "com.solbetro.app.TIMER_PAUSE"
        const val ACTION_TIMER_RESUME = "com.solbetro.app.TIMER_RESUME"
        const val ACTION_TIMER_DISCARD = "com.solbetro.app.TIMER_DISCARD"

        /**
         * tryEmit never suspends. One event can wait in the buffer for a slow collector; with no
         * collector, events are lost because replay is zero.
         */
        private val _events = MutableSharedFlow<String>(extraBufferCapacity = 1)
        val events = _events

        /**
         * Volatile because it is written outside the service and read when a STOP arrives.
         */
        @Volatile
        var saveSuppressed: Boolean = false

        fun startTimerService(context: Context, action: String) {
            context.startService(Intent(context, TimerService::class.java).setAction(action))
        }
    }
}
