/*
 * Checks that daily reminder alarms respect the quiet hours stored through SettingsViewModel, and
 * that sendReminder picks its notification text from the stored study sessions. reminderMinutes
 * reads Robolectric's shadow AlarmManager and pairs each pending alarm's "kind" extra with the
 * minute of the day it fires at in Asia/Tehran. Every test writes to the app's Room database
 * first, then schedules or sends, and only then inspects the shadow alarm or notification manager.
 */
package app.settings

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.ReminderScheduler
import com.solbetro.app.SolbeTroApp
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.entity.UserSettingsEntity
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

/** Each scheduled reminder's kind and the minute of the Tehran day it fires at. */
internal fun SolbeTroApp.reminderMinutes(): Map<String, Int> =
    shadowOf(getSystemService(AlarmManager::class.java)).scheduledAlarms.associate { alarm ->
        val at = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran")).apply { timeInMillis = alarm.triggerAtTime }
        // The minute of the day is hour * 60 + minute, so an alarm at 21:59 gives 1319. The !!
        // fails on an alarm without a kind extra, and associate keeps only the last alarm when a
        // kind repeats.
        shadowOf(alarm.operation).savedIntent.getStringExtra("kind")!! to at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE)
    }

/** Quiet hours set in the settings hold the daily reminders; sendReminder picks its text from the sessions. */
@RunWith(RobolectricTestRunner::class)
class SettingsRemindersTest {
    private val app: SolbeTroApp = ApplicationProvider.getApplicationContext()
    private val dao = app.database.userSettingsDao()

    @Test
    fun quietHoursHoldTheDailyReminders() {
        val vm = SettingsViewModel(dao)
        // Wake 07:00: streak 06:00 and absence 05:00 both fall in quiet hours 22:00-07:00.
        vm.updateWorkHours(22 * 60, 7 * 60)
        // updateWorkHours stores its values asynchronously, so this polls up to 100 times, idling
        // the main looper and sleeping 50 ms while the start is still unset. Rescheduling before
        // the write lands would read the old settings.
        repeat(100) { if (runBlocking { dao.getSettings() }?.quietHoursStart == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        ReminderScheduler.rescheduleDailyReminders(app)
        // Both expected times fall before the 22:00 start (1320): streak at 1319 and absence at
        // 1314.
        assertEquals(mapOf("streak" to 21 * 60 + 59, "absence" to 21 * 60 + 54), app.reminderMinutes())

        vm.updateWorkHours(null, null)
        // The same wait in reverse: it polls until the cleared start reads back as null.
        repeat(100) { if (runBlocking { dao.getSettings() }?.quietHoursStart != null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        ReminderScheduler.rescheduleDailyReminders(app)
        // With no quiet hours, the reminders keep 06:00 (360) and 05:00 (300).
        assertEquals(mapOf("streak" to 6 * 60, "absence" to 5 * 60), app.reminderMinutes())
    }

    private fun postedTexts(): List<String> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    private fun sessionDaysAgo(days: Int) {
        // days * 24 * 60 * 60 is Int arithmetic before the Long multiply, so one day back is
        // 86,400,000 ms.
        val start = System.currentTimeMillis() - days * 24 * 60 * 60 * 1000L
        runBlocking {
            app.database.studySessionDao().insertSession(
                StudySessionEntity(0, "s$days", null, start, start + 60_000, 60, true, false, "", start, start, null)
            )
        }
    }

    @Test
    fun streakTextAfterYesterdaysSession() {
        runBlocking { dao.upsert(UserSettingsEntity(isNotificationsEnabled = true)) }
        sessionDaysAgo(1)
        app.sendReminder("absence")
        // With a session one day back, the absence reminder posts nothing.
        assertEquals(emptyList<String>(), postedTexts())
        app.sendReminder("streak")
        assertTrue(postedTexts().single().contains("استریکت 1 روزه"))
    }

    @Test
    fun absenceAndBirthdayTexts() {
        runBlocking { dao.upsert(UserSettingsEntity(isNotificationsEnabled = true)) }
        sessionDaysAgo(4)
        app.sendReminder("absence")
        assertTrue(postedTexts().single().contains("با یه دفترچه دیگه دوست شدی"))
        app.sendReminder("birthday")
        assertTrue(postedTexts().any { it.contains("دوست عزیز عزیز، تولدت مبارک") })
    }
}
