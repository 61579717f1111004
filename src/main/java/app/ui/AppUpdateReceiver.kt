/*
 * Handles broadcasts by kind. Kind 0 reacts to a finished DownloadManager download on behalf of
 * the update view model. Any other kind passes the intent to a WorkManager constraint tracker.
 */
package app.ui

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import update.DownloadStatus

class AppUpdateReceiver(
    val kind: Int,
    val target: Any
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                if (intent?.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
                val vm = target as AppUpdateViewModel
                val finishedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                // Ids of zero or below are ignored, including the -1 default returned when the
                // extra is missing.
                if (finishedId <= 0L) return
                // Only the download whose id was stored under download_id is acted on, so
                // completions of other downloads are dropped.
                if (finishedId != vm.prefs.prefs.getLong("download_id", -1L)) return

                // Prefers the persisted pending update and falls back to the info in the current
                // UI state; if neither exists, nothing happens.
                val info = vm.prefs.getPendingUpdate()
                    ?: vm.mutableState.value.info
                    ?: return
                val snapshot = vm.installHelper.getDownloadSnapshot(finishedId) ?: return
                when (snapshot.state) {
                    DownloadStatus.Successful -> vm.verifyDownloadedApk(info, snapshot)
                    DownloadStatus.Failed -> vm.showError(info, "دانلود ناموفق بود؛ دوباره تلاش کنید")
                    else -> Unit
                }
            }
            else -> (target as BroadcastReceiverConstraintTracker<*>).onBroadcastReceive(intent!!)
        }
    }
}
