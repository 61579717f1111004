package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncSchedulerTest {

    @Test
    fun schedulePeriodicSync_enqueuesOneUniquePeriodicWork_andKeepsIt() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // WorkManager's own database may not be touched on the main thread: one background thread runs it all, in order.
        val direct = Executors.newSingleThreadExecutor()
        // WorkManager keeps its instance in a static field across tests in one sandbox: start afresh.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
        val scheduler = SyncScheduler(context)

        scheduler.schedulePeriodicSync()
        val first = WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_v2_periodic").get().single()
        scheduler.schedulePeriodicSync()
        val again = WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_v2_periodic").get().single()

        assertEquals(WorkInfo.State.ENQUEUED, first.state)
        assertEquals(6 * 3_600_000L, first.periodicityInfo?.repeatIntervalMillis)
        assertEquals(first.id, again.id)
    }
}
