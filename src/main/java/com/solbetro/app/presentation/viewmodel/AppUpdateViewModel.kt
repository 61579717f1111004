/*
 * Runs the in-app update from download through install, keeping the UI phase in mutableState and a
 * pending-update record plus the "download_id" key in prefs. Construction calls
 * refreshDownloadStatus, which picks up a download left by an earlier process. startDownload
 * enqueues the APK with the system DownloadManager and saves the record. A finished download goes
 * to verifyDownloadedApk. installUpdate then opens the system package installer on installFile.
 * Each command checks the current phase first and returns without doing anything when the phase
 * does not allow it, so the UI must move the state along in order.
 */
package com.solbetro.app.presentation.viewmodel

import app.account.UpdateChecker
import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.study.model.AppUpdateInfo
import app.presentation.jobs.AppUpdateUiState
import app.presentation.jobs.RetryAction
import app.presentation.jobs.UpdateCheckIdle
import app.presentation.jobs.UpdateCheckStatus
import app.presentation.jobs.UpdatePhase
import app.presentation.jobs.verifyDownloadedApk
import app.update.ApkFileFilter
import app.update.DownloadSnapshot
import update.DownloadStatus
import app.update.PackageInspector
import app.update.PendingUpdateStore
import app.update.UpdateValidator

/**
 * State and commands for the in-app update flow: downloading, verifying and
 * installing the new APK.
 */
@HiltViewModel
class AppUpdateViewModel @Inject constructor(
    val repository: UpdateChecker,
    val prefs: PendingUpdateStore,
    val installHelper: PackageInspector
) : ViewModel() {

    private var lastDownloadedBytes = 0L
    /**
     * installUpdate opens this file. Both error setters null it, so after an error the next
     * install tap needs a new download.
     */
    internal var installFile: File? = null
    /**
     * Guards verifyDownloadedApk. It is set to true before verification is handed off, and while
     * it is true any later call returns at once.
     */
    internal var verifying = false
    var lastCheckId = 0L
    /**
     * Reset to 0 each time this class moves the state into Downloading.
     */
    var idleAttempts = 0

    val mutableState = MutableStateFlow(AppUpdateUiState())
    val uiState: StateFlow<AppUpdateUiState> = mutableState.asStateFlow()

    val mutableCheckState = MutableStateFlow<UpdateCheckStatus>(UpdateCheckIdle)
    val checkState: StateFlow<UpdateCheckStatus> = mutableCheckState.asStateFlow()

    /**
     * Runs at construction, so a download that is still in the system queue shows up without any
     * user action.
     */
    init {
        refreshDownloadStatus()
    }

    /**
     * Takes mandatory from the caller, while showError keeps the current state's flag. Both drop
     * the pending record and offer a fresh download as the retry.
     */
    internal fun setDownloadError(info: AppUpdateInfo, mandatory: Boolean, message: String) {
        prefs.clearPending()
        installFile = null
        mutableState.value =
            AppUpdateUiState(
                phase = UpdatePhase.Error,
                info = info,
                mandatory = mandatory,
                message = message,
                retry = RetryAction.Download
            )
    }

    fun showError(info: AppUpdateInfo, message: String) {
        val wasMandatory = mutableState.value.mandatory
        prefs.clearPending()
        installFile = null
        mutableState.value =
            AppUpdateUiState(
                phase = UpdatePhase.Error,
                info = info,
                mandatory = wasMandatory,
                message = message,
                retry = RetryAction.Download
            )
    }

    fun installUpdate() {
        val current = mutableState.value
        val info = current.info ?: return
        // An install that failed to open the installer is retried from Error without downloading
        // again.
        val retryingInstall = current.phase == UpdatePhase.Error &&
            current.retry == RetryAction.Install
        // Install permission is re-checked on every install tap.
        when {
            // Outside ReadyToInstall, NeedsPermission or an install retry, the tap is ignored.
            !retryingInstall &&
                current.phase != UpdatePhase.ReadyToInstall &&
                current.phase != UpdatePhase.NeedsPermission -> return
            // Checked on every tap, so after the user grants the permission and taps again, the
            // flow goes on to the install branch. copy keeps the info, the mandatory flag and the
            // progress fields.
            !installHelper.context.packageManager.canRequestPackageInstalls() ->
                mutableState.value = current.copy(phase = UpdatePhase.NeedsPermission)

            else -> {
                val file = installFile
                if (file == null || !file.isFile) {
                    mutableState.value =
                        AppUpdateUiState(
                            phase = UpdatePhase.Error,
                            info = info,
                            mandatory = current.mandatory,
                            message = "فایل نصب پیدا نشد؛ دوباره دانلود کنید",
                            retry = RetryAction.Download
                        )
                } else {
                    val context = installHelper.context
                    // Catches both a FileProvider failure, for example when the file lies outside
                    // the provider's configured paths, and a failure to start an activity. Either
                    // one lands in the Install-retry error below.
                    val opened = runCatching {
                        val uri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileprovider",
                            file
                        )
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(uri, "application/vnd.android.package-archive")
                        // NEW_TASK is needed because this context is not shown to be an Activity.
                        // The read grant lets the installer open the content URI.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(intent)
                    }
                    if (opened.isFailure) {
                        mutableState.value =
                            AppUpdateUiState(
                                phase = UpdatePhase.Error,
                                info = info,
                                mandatory = current.mandatory,
                                message = "صفحه\u0654 نصب باز نشد؛ می\u200cتوانید از صفحه\u0654 دانلود نصب کنید",
                                retry = RetryAction.Install
                            )
                    } else {
                        // Goes back to ReadyToInstall with the message and retry cleared, so the
                        // user can tap again if the installer is dismissed.
                        mutableState.value =
                            AppUpdateUiState(
                                phase = UpdatePhase.ReadyToInstall,
                                info = info,
                                mandatory = current.mandatory
                            )
                    }
                }
            }
        }
    }

    fun refreshDownloadStatus() {
        // Only acts from Idle or Error, so it never overwrites an active Downloading, Verifying or
        // ready state.
        if (mutableState.value.phase != UpdatePhase.Idle &&
            mutableState.value.phase != UpdatePhase.Error
        ) {
            return
        }
        val installed = installHelper.getInstalledVersionCode()
        val pending = prefs.getPendingUpdate() ?: return
        // An obsolete pending download is dead data.
        if (pending.versionCode <= installed) {
            prefs.clearPending()
            return
        }
        // Read straight from the same key that startDownload writes. The default -1 means no
        // download was ever enqueued.
        val id = prefs.prefs.getLong("download_id", -1L)
        if (id <= 0) {
            prefs.clearPending()
            return
        }
        // A null snapshot means the download id no longer resolves, so the record is dropped.
        val snap = installHelper.getDownloadSnapshot(id)
        if (snap == null) {
            prefs.clearPending()
            return
        }
        when (snap.state) {
            DownloadStatus.Pending,
            DownloadStatus.Running -> {
                idleAttempts = 0
                mutableState.value =
                    AppUpdateUiState(
                        phase = UpdatePhase.Downloading,
                        info = pending,
                        mandatory = UpdateValidator.isSizeBelow(pending, installed),
                        totalBytes = maxOf(snap.totalBytes, pending.sizeBytes)
                    )
            }

            // A paused download is treated like a failed one: the record is dropped and the phase
            // is left as it was.
            DownloadStatus.Paused,
            DownloadStatus.Failed -> prefs.clearPending()

            DownloadStatus.Successful -> verifyDownloadedApk(pending, snap)
        }
        return
    }

    fun startDownload() {
        val current = mutableState.value
        val info = current.info ?: return
        // Needs info already in the state, from Available or after an Error.
        if (current.phase != UpdatePhase.Available && current.phase != UpdatePhase.Error) {
            return
        }
        val resumableId = prefs.prefs.getLong("download_id", -1L)
        if (resumableId > 0) {
            val existing = installHelper.getDownloadSnapshot(resumableId)
            when {
                // An earlier download that already completed is verified instead of being fetched
                // again.
                existing != null && existing.state == DownloadStatus.Successful -> {
                    verifyDownloadedApk(info, existing)
                    return
                }

                existing != null &&
                    (existing.state == DownloadStatus.Running || existing.state == DownloadStatus.Pending) -> {
                    idleAttempts = 0
                    mutableState.value =
                        current.copy(phase = UpdatePhase.Downloading, info = info)
                    return
                }

                else -> prefs.clearPending()
            }
        }
        val context = installHelper.context
        // Can be null when external storage is unavailable. downloadId then stays -1 and the error
        // branch below runs.
        val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        var downloadId = -1L
        if (downloadDir != null) {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }
            // Delete files from earlier downloads before enqueueing a new one.
            downloadDir.listFiles(ApkFileFilter())?.forEach { it.delete() }
            val request = DownloadManager.Request(Uri.parse(info.apkUrl))
                .setTitle("بروزرسانی دفتر برنامه\u200cریزی")
                .setDescription("دانلود نسخه\u0654 " + info.versionName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // Replaces every character outside letters, digits, '.', '_' and '-'. For example,
            // "2.1 beta/rc" becomes "2.1_beta_rc", giving SolbeTro-v2.1_beta_rc.apk with no path
            // separator.
            val safeName = Regex("[^A-Za-z0-9._-]").replace(info.versionName, "_")
            val destinationRequest = request
                .setDestinationInExternalFilesDir(
                    context,
                    Environment.DIRECTORY_DOWNLOADS,
                    "SolbeTro-v$safeName.apk"
                )
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(false)
            // "download" is the DOWNLOAD_SERVICE name. A throwing enqueue is logged and treated as
            // id -1.
            val enqueued = runCatching {
                (context.getSystemService("download") as DownloadManager).enqueue(destinationRequest)
            }
            enqueued.exceptionOrNull()?.let { Log.w("ApkInstallHelper", "enqueueDownload failed", it) }
            downloadId = enqueued.getOrDefault(-1L)
        }
        // Covers both a missing directory and a failed enqueue. The current fields are kept and
        // only the phase, message and retry change.
        if (downloadId <= 0L) {
            mutableState.value =
                current.copy(
                    phase = UpdatePhase.Error,
                    info = info,
                    message = "شروع دانلود ناموفق بود؛ دوباره تلاش کنید",
                    retry = RetryAction.Download
                )
            return
        }
        // apply updates the in-memory preferences at once and writes to disk later. "download_id"
        // is the key that refreshDownloadStatus and startDownload read back.
        prefs.prefs.edit()
            .putInt("pending_version_code", info.versionCode)
            .putString("pending_version_name", info.versionName)
            .putString("pending_apk_url", info.apkUrl)
            .putString("pending_sha256", info.sha256)
            .putLong("pending_size", info.sizeBytes)
            .putString("pending_notes", info.notes)
            .putInt("pending_min_supported", info.minSupportedVersionCode)
            .putString("pending_published_at", info.publishedAt)
            .putLong("download_id", downloadId)
            .apply()
        idleAttempts = 0
        // A fresh state, so any earlier message or retry is cleared. Progress starts at 0 and the
        // total comes from the update info.
        mutableState.value =
            AppUpdateUiState(
                phase = UpdatePhase.Downloading,
                info = info,
                mandatory = current.mandatory,
                downloadProgress = 0f,
                totalBytes = info.sizeBytes
            )
        return
    }

    internal fun verifyDownloadedApk(
        info: AppUpdateInfo,
        snapshot: DownloadSnapshot
    ) {
        if (verifying) return
        verifying = true
        // Once the current state is mandatory it stays so. Otherwise isSizeBelow decides from the
        // installed version code.
        val mandatory = mutableState.value.mandatory ||
            UpdateValidator.isSizeBelow(info, installHelper.getInstalledVersionCode())
        mutableState.value = AppUpdateUiState(
            phase = UpdatePhase.Verifying,
            info = info,
            mandatory = mandatory
        )
        // Calls the imported top-level verifyDownloadedApk, which takes its arguments in the order
        // snapshot, info, mandatory. That order is what tells it apart from this member.
        verifyDownloadedApk(snapshot, info, mandatory)
    }

    private companion object
}
