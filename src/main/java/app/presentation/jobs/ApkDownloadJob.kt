/*
 * Runs the check on a finished APK download inside the view model's scope, moving the blocking
 * work to the IO dispatcher and turning the outcome into UI state. A path is taken from the
 * snapshot's local URI, and then ApkVerifyJob.verify returns either ValidResult or InvalidResult.
 * Any exception other than cancellation also becomes InvalidResult. The shared state it touches is
 * installFile, mutableState and the verifying flag, and the finally block clears that flag however
 * the coroutine ends.
 */
package app.presentation.jobs

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.study.model.AppUpdateInfo
import app.update.DownloadSnapshot
import app.update.InvalidResult
import app.update.ValidResult
import app.update.VerifyResult
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Verifies a downloaded APK and, on success, publishes it as [UpdatePhase.ReadyToInstall].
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
            // A null localUri, a URI with no path, or a path that is not a regular file all end
            // here, so a missing download is reported without running verification.
            if (file == null) {
                setDownloadError(info, mandatory, "فایل دانلودشده پیدا نشد؛ دوباره تلاش کنید")
                return@launch
            }
            val result: VerifyResult = try {
                withContext(Dispatchers.IO) { ApkVerifyJob(this@verifyDownloadedApk, file, info).verify() }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of reporting a failed
                // check; the outer finally still resets verifying.
                throw e
            } catch (e: Exception) {
                Log.w("AppUpdateViewModel", "apk verification failed", e)
                InvalidResult("بررسی فایل ناموفق بود؛ دوباره تلاش کنید")
            }
            when (result) {
                is ValidResult -> {
                    // installFile is assigned before ReadyToInstall is published, so the file is
                    // already recorded when the phase changes.
                    installFile = result.file
                    mutableState.value = AppUpdateUiState(UpdatePhase.ReadyToInstall, info, mandatory)
                }
                is InvalidResult -> {
                    // runCatching keeps a failed delete from hiding the verification reason shown
                    // next.
                    runCatching { file.delete() }
                    setDownloadError(info, mandatory, result.reason)
                }
            }
        } finally {
            verifying = false
        }
    }
}
