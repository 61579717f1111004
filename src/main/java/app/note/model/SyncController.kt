/*
 * Coordinates refreshing the VIP subscription status and exposes it as state flows. sync() lets a
 * single caller own a refresh while concurrent callers await a shared deferred. The owner runs
 * refresh(), which fetches from the repository and publishes the status, readiness and loading
 * flags. reset() bumps a version counter so that an in-flight refresh drops its result, and it
 * clears all published state.
 */
package app.note.model

import app.data.RefreshError
import app.data.SubscriptionRepository
import app.data.VipStatus
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SyncController(private val subscriptionRepository: SubscriptionRepository) {

    val stateFlow = MutableStateFlow(VipStatus())
    private val syncedFlow = MutableStateFlow(false)
    val hasSynced: StateFlow<Boolean> = syncedFlow.asStateFlow()
    private val mutex = Mutex()
    @Volatile private var active: CompletableDeferred<Unit>? = null
    @Volatile var version = 0
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    @Volatile var ready = false

    // Only one refresh runs at a time; concurrent callers wait for the running one.
    suspend fun sync() {
        val result = CompletableDeferred<Unit>()
        val (job, isOwner) = mutex.withLock {
            // A completed deferred is ignored, so a finished refresh never blocks a new sync.
            val current = active?.takeIf { it.isActive }
            if (current != null) {
                current to false
            } else {
                active = result
                result to true
            }
        }

        if (!isOwner) {
            job.await()
            return
        }

        try {
            refresh()
        } finally {
            // Runs even if refresh throws, so waiters are released and hasSynced turns true either
            // way.
            syncedFlow.value = true
            mutex.withLock { if (active === result) active = null }
            result.complete(Unit)
        }
    }

    suspend fun refresh() {
        val snapshot = version
        val refreshResult = (subscriptionRepository as SubscriptionRepositoryImpl).refreshVipStatus()
        // A reset() while refreshing discards this result.
        if (snapshot != version) return
        // Only a RefreshError resets the status to its default and marks ready; any other failure
        // returns leaving all state untouched.
        refreshResult.onFailure { error ->
            if (error is RefreshError) {
                stateFlow.value = VipStatus()
                _isLoading.value = false
                ready = true
            }
            return
        }
        stateFlow.value = subscriptionRepository.remoteStatus.first()
        ready = true
        // The loading flag mirrors canAccessRooms() after the status is published.
        _isLoading.value = subscriptionRepository.canAccessRooms()
    }

    fun reset() {
        version++
        stateFlow.value = VipStatus()
        _isLoading.value = false
        ready = false
        syncedFlow.value = false
    }
}
