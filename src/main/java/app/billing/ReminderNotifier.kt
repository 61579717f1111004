/*
 * Builds notifications with NotificationCompat. Reminders are posted through the
 * NotificationManager, while the timer notification is only built and returned to the caller.
 * Reminder and warning calls all end in postReminder, whose id decides whether a notification is
 * added or an earlier one replaced. Tapping either kind opens the app's launch activity, and the
 * timer's buttons send broadcasts restricted to this package.
 */
package app.billing

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.ui.support.DigitFormatter
import com.solbetro.app.R

/** Posts reminders on "reminder_channel" and builds the running timer's notification on "timer_channel". */
object ReminderNotifier {
    @JvmStatic
    fun showReminder(context: Context, title: String, message: String) {
        // The id is the current time in milliseconds cut to an Int, so reminders posted at
        // different moments usually get different ids and stack rather than replace each other.
        postReminder(System.currentTimeMillis().toInt(), context, title, message)
    }

    @JvmStatic
    fun postReminder(id: Int, context: Context, title: String, message: String) {
        val notification = NotificationCompat.Builder(context, "reminder_channel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(openApp(context))
            .setAutoCancel(true)
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, notification)
    }

    @JvmStatic
    fun showUnsavedSessionWarning(context: Context, minutes: Int) {
        showReminder(
            context,
            "جلسه ذخیره نشد",
            "جلسهٔ ${DigitFormatter.toPersianDigits(minutes)} دقیقه‌ای ذخیره نشد، چون مطالعهٔ امروز از ۲۴ ساعت بیشتر می‌شد."
        )
    }

    /** Elapsed time as H:MM:SS, with the target when there is one; pause or resume, and stop, broadcast to TimerActionReceiver. */
    @JvmStatic
    fun buildTimerNotification(context: Context, subjectName: String, elapsedMillis: Long, targetMinutes: Int, running: Boolean): Notification {
        val seconds = elapsedMillis / 1000
        // Example: 3,725,000 ms is 3725 s, shown as 1:02:05; hours are not wrapped, so 25 hours
        // shows as 25:00:00.
        val elapsed = "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
        // A target of 0 or less shows the elapsed time alone; otherwise the target in minutes
        // follows a slash.
        val text = if (targetMinutes > 0) "$elapsed / $targetMinutes دقیقه" else elapsed
        return NotificationCompat.Builder(context, "timer_channel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(subjectName)
            .setContentText(DigitFormatter.toPersianDigits(if (running) text else "$text (متوقف)"))
            .setContentIntent(openApp(context))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .addAction(
                0,
                if (running) "توقف موقت" else "ادامه",
                timerAction(context, if (running) "com.solbetro.app.PAUSE" else "com.solbetro.app.RESUME", 1)
            )
            .addAction(0, "پایان", timerAction(context, "com.solbetro.app.STOP", 2))
            .build()
    }

    /**
     * Setting the package keeps each broadcast inside this app; the buttons differ by action, and
     * stop also by request code.
     */
    private fun timerAction(context: Context, action: String, requestCode: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(action).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /**
     * Null when the package has no launch intent, and the notification is then built without a
     * content intent.
     */
    private fun openApp(context: Context): PendingIntent? =
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
}
