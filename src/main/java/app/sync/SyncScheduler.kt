/*
 * Schedules background sync through WorkManager and also offers a direct push. The one-time and
 * periodic requests share a connected-network constraint and exponential backoff starting at 30
 * seconds. Each is enqueued under its own unique name, so repeated calls do not stack duplicates.
 */
package app.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import kotlin.coroutines.cancellation.CancellationException
import com.solbetro.app.data.worker.SyncWorker
import java.util.concurrent.TimeUnit

class SyncScheduler(private val context: Context) {

    private val constraints = Constraints(
        requiredNetworkType = NetworkType.CONNECTED,
        requiresCharging = false,
        requiresBatteryNotLow = false,
        requiresStorageNotLow = false
    )

    fun enqueueSyncNow() {
        val request = OneTimeWorkRequestBuilder<SyncWorker>()
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        // APPEND_OR_REPLACE queues this after any unfinished sync_v2_now work, but replaces a
        // failed or cancelled chain so that it cannot block later syncs.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "sync_v2_now",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            listOf(request)
        )
    }

    /** Direct, immediate push that does not go through WorkManager. */
    suspend fun pushPending() {
        try {
            val ep = dagger.hilt.android.EntryPointAccessors.fromApplication(context, app.di.SyncEntryPoint::class.java)
            ep.syncEngine().syncAll()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being swallowed by
            // the catch below.
            throw e
        } catch (e: Exception) {
            // Other failures are ignored here: the caller counts the ops still queued.
        }
    }

    fun schedulePeriodicSync() {
        val request = PeriodicWorkRequestBuilder<SyncWorker>(6, TimeUnit.HOURS)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .build()
        // KEEP leaves an already scheduled job untouched, so calling this again does not restart
        // the 6-hour period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "sync_v2_periodic",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    companion object
}
