/*
 * Computes stats on Dispatchers.Default and publishes them to state; a failure is logged and state
 * is replaced by copyWithoutLoading(), and a reload queued meanwhile always runs afterwards.
 */
package app.presentation.jobs

import android.util.Log
import com.solbetro.app.presentation.viewmodel.StatsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatsViewModel.loadStatsCoroutine() {
    try {
        // this@loadStatsCoroutine passes the view model itself, not the withContext scope.
        val result = withContext(Dispatchers.Default) { StatsLoadContinuation(this@loadStatsCoroutine) }
        state.value = result
    } catch (e: Exception) {
        Log.e("StatsViewModel", "خطا در محاسبه آمار", e)
        state.value = state.value.copyWithoutLoading()
    } finally {
        isLoading = false
        // Run a reload that was requested while this load was in progress.
        if (pendingReload) {
            pendingReload = false
            reloadStats()
        }
    }
}
