/*
 * Runs a blocking source fetch while holding a semaphore permit, capping how many fetches run at
 * once.
 */
package app.imageload

import app.ui.model.ImageOptions
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class ConcurrentFetcher(
    private val source: ImageSource,
    val options: ImageOptions,
    private val semaphore: Semaphore,
    private val policy: FetchPolicy,
) {
    suspend fun fetch(): DrawableResult? {
        semaphore.acquire()
        return try {
            runInterruptible { source.fetch() }
        } finally {
            // Released in finally, so a failure or cancellation still returns the permit.
            semaphore.release()
        }
    }
}
