/*
 * Tracks the active update download and copies its state into the view model. poll returns at once
 * unless the UI is visible and both state sources report Downloading. It then loops while the
 * scope is active and uiState stays Downloading, turning each snapshot into progress, verification
 * or an error.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.presentation.jobs.AppUpdateUiState
import app.presentation.jobs.UpdatePhase
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import update.DownloadStatus

/** Polls the running download every 600 ms and mirrors its progress into the view model's state. */
class DownloadProgressPoller(
    val viewModel: AppUpdateViewModel,
    val visibleFlow: MutableState<Boolean>,
    val stateFlow: State<AppUpdateUiState>
) {
    suspend fun poll(viewModelScope: CoroutineScope) {
        if (!visibleFlow.value || stateFlow.value.phase != UpdatePhase.Downloading || !viewModelScope.isActive || viewModel.uiState.value.phase != UpdatePhase.Downloading) return
        do {
            delay(600)
            val current = viewModel.mutableState.value
            // continue jumps to the loop condition, so skipped ticks still end the loop once the
            // scope is cancelled or uiState leaves Downloading.
            if (current.phase != UpdatePhase.Downloading) continue
            val info = current.info ?: continue
            val downloadId = viewModel.prefs.prefs.getLong("download_id", -1L)
            if (downloadId <= 0L) continue
            val snapshot = viewModel.installHelper.getDownloadSnapshot(downloadId)
            if (snapshot == null) {
                // A missing snapshot counts as a miss. Misses one and two only increase the count;
                // the error is shown on the third consecutive miss and on each further one.
                viewModel.idleAttempts += 1
                if (viewModel.idleAttempts >= 3) {
                    viewModel.showError(
                        info, "دانلود لغو یا حذف شد؛ دوباره تلاش کنید"
                    )
                }
                continue
            }
            // Any snapshot that is found resets the miss count, so only consecutive misses reach
            // the threshold.
            viewModel.idleAttempts = 0
            when (snapshot.state) {
                DownloadStatus.Successful -> viewModel.verifyDownloadedApk(info, snapshot)
                DownloadStatus.Failed -> viewModel.showError(
                    info, "دانلود ناموفق بود؛ دوباره تلاش کنید"
                )
                DownloadStatus.Pending, DownloadStatus.Running -> {
                    // Uses the last known total when the snapshot reports none. For example, 3 MB
                    // of 12 MB gives 0.25, clamped to 0..1, and an unknown total gives null.
                    val total = if (snapshot.totalBytes > 0) snapshot.totalBytes else current.totalBytes
                    val progress = if (total > 0) {
                        (snapshot.downloadedBytes.toFloat() / total.toFloat()).coerceIn(0f, 1f)
                    } else {
                        null
                    }
                    viewModel.mutableState.value = current.copy(
                        downloadedBytes = snapshot.downloadedBytes,
                        totalBytes = total,
                        downloadProgress = progress
                    )
                }

                // Paused leaves the state unchanged, so the shown progress keeps its last value.
                DownloadStatus.Paused -> Unit
            }
        } while (viewModelScope.isActive && viewModel.uiState.value.phase == UpdatePhase.Downloading)
    }
}
