package app.presentation.jobs

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.study.model.AppUpdateInfo
import app.update.ApkRejected
import app.update.ApkVerificationResult
import app.update.ApkVerified
import app.update.DownloadSnapshot
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Verifies a downloaded APK and, on success, publishes it as [AppUpdatePhase.ReadyToInstall].
 * Invalid files are deleted and surfaced as an error with the reason.
 */
internal fun AppUpdateViewModel.verifyDownloadedApk(
    snapshot: DownloadSnapshot,
    info: AppUpdateInfo,
    mandatory: Boolean,
) {
    viewModelScope.launch {
        try {
            // Resolve the downloaded file from the snapshot's local URI.
            val file = snapshot.localUri
                ?.let { Uri.parse(it).path }
                ?.let { File(it) }
                ?.takeIf { it.isFile }
            // A null URI, a URI with no path, or a path that is not a regular file all end here.
            if (file == null) {
                showUpdateError(info, mandatory, "فایل دانلودشده پیدا نشد؛ دوباره تلاش کنید")
                return@launch
            }
            val result: ApkVerificationResult = try {
                withContext(Dispatchers.IO) { updateManager.verifyApk(file, info) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("AppUpdateViewModel", "apk verification failed", e)
                ApkRejected("بررسی فایل ناموفق بود؛ دوباره تلاش کنید")
            }
            when (result) {
                is ApkVerified -> {
                    // Stored before the phase changes so anything reacting to `ReadyToInstall`
                    // finds the APK.
                    verifiedApk = result.apk
                    _uiState.value = AppUpdateUiState(AppUpdatePhase.ReadyToInstall, info, mandatory)
                }
                is ApkRejected -> {
                    // A failed delete must not hide the rejection reason from the user.
                    runCatching { file.delete() }
                    showUpdateError(info, mandatory, result.reason)
                }
            }
        } finally {
            // Runs on every exit, including the early return and cancellation, so the verifying
            // flag never stays set.
            isVerifying = false
        }
    }
}
