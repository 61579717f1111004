/*
 * Keeps a pending app update as separate "pending_*" keys in the given preferences and turns them
 * back into an AppUpdateInfo. Reading needs a positive version code and an APK URL, and every
 * other field falls back to an empty string or zero. Clearing removes all of those keys, and
 * "download_id", in one edit.
 */
package app.update

import android.content.SharedPreferences
import app.study.model.AppUpdateInfo

/** The update preferences: the pending download that AppUpdateViewModel.startDownload saves, check times, snooze. */
class PendingUpdateStore(val prefs: SharedPreferences) {

    /** The pending update saved with the download id, or null when none is saved. */
    fun getPendingUpdate(): AppUpdateInfo? {
        val versionCode = prefs.getInt("pending_version_code", 0)
        val apkUrl = prefs.getString("pending_apk_url", null)
        // An absent version code key also reads as 0 here, so a stored URL with no code still
        // gives null.
        if (versionCode <= 0 || apkUrl == null) return null
        return AppUpdateInfo(
            versionCode = versionCode,
            versionName = prefs.getString("pending_version_name", "") ?: "",
            apkUrl = apkUrl,
            sha256 = prefs.getString("pending_sha256", "") ?: "",
            sizeBytes = prefs.getLong("pending_size", 0L),
            notes = prefs.getString("pending_notes", "") ?: "",
            minSupportedVersionCode = prefs.getInt("pending_min_supported", 0),
            publishedAt = prefs.getString("pending_published_at", "") ?: "",
        )
    }

    fun clearPending() {
        prefs.edit()
            .remove("pending_version_code")
            .remove("pending_version_name")
            .remove("pending_apk_url")
            .remove("pending_sha256")
            .remove("pending_size")
            .remove("pending_notes")
            .remove("pending_min_supported")
            .remove("pending_published_at")
            .remove("download_id")
            .apply()
    }
}
