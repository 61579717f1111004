/*
 * Checks that scheduling a reminder twice under one key leaves a single enqueued unique work,
 * named "reminder_" plus the key, whose delay comes from the second call.
 */
package app.ui.support

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScheduleReminderTest {
    @Test
    fun sameKeyReplacesThePendingReminder() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // WorkManager keeps its instance in a static field across tests in one sandbox: start afresh.
        WorkManagerImpl.setDelegate(null)
        // Only the task executor is replaced here; the work executor stays WorkManager's default.
        WorkManager.initialize(context, Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        // One hour ahead; the second call below asks for one minute later.
        val fireAt = System.currentTimeMillis() + 3_600_000L
        DigitFormatter.scheduleReminder(context, "task_5", "امتحان", fireAt, "امروز سررسید است!", "یادآوری: ")
        DigitFormatter.scheduleReminder(context, "task_5", "امتحان", fireAt + 60_000L, "امروز سررسید است!", "یادآوری: ")
        // Unique work is looked up by the key with its prefix, so both calls land under one name.
        val infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("reminder_task_5").get()
        // The later call wins: its delay runs to the later fireAt
        assertTrue(infos.single { it.state == WorkInfo.State.ENQUEUED }.initialDelayMillis > 3_600_000L)
    }
}
