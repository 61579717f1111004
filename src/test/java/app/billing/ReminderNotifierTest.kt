/*
 * Posts a reminder and builds the timer notification through ReminderNotifier. It reads both back
 * through Robolectric shadows of the notification manager and of each action's PendingIntent.
 */
package app.billing

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReminderNotifierTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun reminderIsPostedOnReminderChannel() {
        // The id 7 passed here is the key read back by getNotification(7).
        ReminderNotifier.postReminder(7, context, "یادآوری", "متن")
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(7)
        assertEquals("reminder_channel", posted.channelId)
        assertEquals("متن", shadowOf(posted).contentText)
    }

    @Test
    fun timerActionsFollowRunningState() {
        // Lists the intent action behind each notification action, in button order.
        fun actions(running: Boolean) = ReminderNotifier.buildTimerNotification(context, "ریاضی", 3_725_000L, 90, running)
            .actions.map { shadowOf(it.actionIntent).savedIntent.action }
        assertEquals(listOf("com.solbetro.app.PAUSE", "com.solbetro.app.STOP"), actions(true))
        assertEquals(listOf("com.solbetro.app.RESUME", "com.solbetro.app.STOP"), actions(false))
        val n = ReminderNotifier.buildTimerNotification(context, "ریاضی", 3_725_000L, 90, true)
        assertEquals("timer_channel", n.channelId)
        // 3,725,000 ms is 3,725 s, which is 1 h 2 min 5 s, shown in Persian digits beside the
        // 90-minute target.
        assertEquals("۱:۰۲:۰۵ / ۹۰ دقیقه", shadowOf(n).contentText)
    }
}
