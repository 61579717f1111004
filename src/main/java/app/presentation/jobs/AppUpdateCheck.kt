package app.presentation.jobs

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.net.serverUrl
import app.update.UpdateValidator
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import kotlinx.coroutines.launch

/**
 * Records the time only for a successful check, even one a newer check has superseded.
 */
suspend fun AppUpdateViewModel.check(checkId: Long, userInitiated: Boolean) {
    val result = repository.checkForUpdate()
    if (result.isSuccess) {
        prefs.prefs.edit().putLong("last_check_at", System.currentTimeMillis()).apply()
    }
    // A newer check has started since this one; the status is left to that check.
    if (checkId != lastCheckId) {
        return
    }
    val manifest = result.getOrNull()
    if (manifest == null) {
        Log.w("AppUpdateViewModel", "update check failed", result.exceptionOrNull())
        if (userInitiated) {
            mutableCheckState.value = UpdateCheckFailed()
        }
        return
    }
    val inst = installHelper.getInstalledVersionCode()
    val newerAvailable = manifest.versionCode > inst
    mutableCheckState.value = if (newerAvailable) {
        UpdateCheckAvailable
    } else if (userInitiated) {
        UpdateCheckUpToDate
    } else {
        UpdateCheckIdle
    }
    // With nothing newer, the mandatory code is reset to 0 and a pending update is dropped only
    // once its version is installed.
    if (!newerAvailable) {
        prefs.prefs.edit().putInt("mandatory_version_code", 0).apply()
        val pendingVc = prefs.getPendingUpdate()
        if (pendingVc != null && pendingVc.versionCode <= inst) {
            prefs.clearPending()
        }
        return
    }
    val mandatory = UpdateValidator.isSizeBelow(manifest, inst)
    var mandatoryVc = 0
    if (mandatory) {
        mandatoryVc = manifest.versionCode
    }
    prefs.prefs.edit().putInt("mandatory_version_code", mandatoryVc).apply()
    val cur = mutableState.value.phase
    val n = cur.ordinal
    // Phases at ordinals 2 to 5 are left as they are. Only the stored mandatory code above
    // changes.
    if (n == 2 || n == 3 || n == 4 || n == 5) {
        return
    }
    val snVc = prefs.prefs.getInt("snoozed_version_code", 0)
    val snUntil = prefs.prefs.getLong("snoozed_until", 0L)
    val now = System.currentTimeMillis()
    // A snooze holds only for the same version, before snoozed_until, on a background check that
    // is not mandatory.
    if (userInitiated || mandatory || manifest.versionCode != snVc || now >= snUntil) {
        mutableState.value = AppUpdateUiState(
            phase = UpdatePhase.Available,
            info = manifest,
            mandatory = mandatory
        )
    }
}

/**
 * Starts a check in the view model's scope under a new id, so a check still running is
 * superseded. A check the user starts shows "checking" until it settles.
 */
fun AppUpdateViewModel.startCheck(userInitiated: Boolean) {
    lastCheckId++
    if (userInitiated) {
        mutableCheckState.value = UpdateCheckChecking
    } else if (mutableCheckState.value == UpdateCheckChecking) {
        mutableCheckState.value = UpdateCheckIdle
    }
    val checkId = lastCheckId
    viewModelScope.launch { check(checkId, userInitiated) }
}

/**
 * The start-up check (AppUpdateCheckJob): the download status is refreshed on every run; a check
 * runs when a newer mandatory version is pending or a day has passed since the last check (an
 * unset last_check_at reads as 0, so the first run always checks).
 */
fun AppUpdateViewModel.checkOnStart() {
    refreshDownloadStatus()
    val mandatoryVersionCode = prefs.prefs.getInt("mandatory_version_code", 0)
    val installedVersionCode = installHelper.getInstalledVersionCode()
    if ((mandatoryVersionCode > 0 && mandatoryVersionCode > installedVersionCode) ||
        System.currentTimeMillis() - prefs.prefs.getLong("last_check_at", 0L) >= 86400000L
    ) {
        startCheck(false)
    }
}

/**
 * The update dialog's dismiss (FocusActionFunction id 4): a mandatory update stays; an offered one
 * is snoozed for 3 days; a download, a ready install, a permission wait or an error is reset.
 */
fun AppUpdateViewModel.dismissUpdate() {
    val state = mutableState.value
    if (!state.mandatory) {
        when (state.phase.ordinal) {
            1 -> {
                val info = state.info
                if (info != null) {
                    val threeDaysMs = 3 * 24 * 60 * 60 * 1000L
                    prefs.prefs.edit()
                        .putInt("snoozed_version_code", info.versionCode)
                        .putLong("snoozed_until", System.currentTimeMillis() + threeDaysMs)
                        .apply()
                }
                mutableState.value = AppUpdateUiState()
            }
            2, 4, 5, 6 -> mutableState.value = AppUpdateUiState()
        }
    }
}

/** The update dialog's download page (FocusActionFunction id 3), in the browser. */
fun AppUpdateViewModel.openDownloadPage() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(serverUrl("https://updates.example/app.html"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    runCatching { installHelper.context.startActivity(intent) }
}

/**
 * The install-permission settings (FocusActionFunction id 7): this app's page, else the generic
 * screen when that fails.
 */
fun AppUpdateViewModel.openInstallPermissionSettings() {
    val ctx = installHelper.context
    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${ctx.packageName}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (runCatching { ctx.startActivity(intent) }.isFailure) {
        runCatching { ctx.startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
}
