/*
 * Collects AnnouncedSeeder.updateQueue, passing each update to an ActionDispatcher built with 17
 * and flagState. It stays suspended until the collection ends or the coroutine is cancelled.
 */
package app.crash

import T.Z_2
import app.billing.AnnouncedSeeder
import app.focus.ActionDispatcher
import kotlinx.coroutines.CoroutineScope

class StartupCollector(@JvmField val flagState: Z_2<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val updates = AnnouncedSeeder.updateQueue
        val collector = ActionDispatcher(17, flagState)
        updates.collect(collector)
    }
}
