package app.presentation.jobs

import android.util.Log
import com.solbetro.app.presentation.viewmodel.SyncSettingsViewModel

internal suspend fun SyncSettingsViewModel.runSyncAll() {
        // The flag is set for the whole run, and the finally block always clears it, even on a
        // throw or cancellation.
        mutableAutoSyncEnabled.value = true
        mutablePendingSyncStatus.value = null
        try {
            // A failed Result and a thrown exception both end in the same connection-check
            // message.
            val result = syncEngine.syncAll()
            mutablePendingSyncStatus.value = result.fold(
                onSuccess = { report ->
                    when {
                        // Skipped wins over errors; a null skipReason falls back to a generic
                        // message.
                        report.skipped -> report.skipReason ?: "همگام‌سازی انجام نشد"
                        !report.hasErrors -> "همگام‌سازی کامل شد ✓"
                        else -> "همگام‌سازی انجام شد اما این بخش‌ها خطا داشتند: ${report.results.filter { it.error != null }.joinToString("، ") { it.module.displayNameFa }}"
                    }
                },
                onFailure = {
                    "همگام‌سازی کامل نشد. اتصال اینترنت خود را بررسی کنید و دوباره تلاش کنید."
                }
            )
        } catch (e: Exception) {
            Log.e("SyncSettings", "syncAll threw", e)
            mutablePendingSyncStatus.value =
                "همگام‌سازی کامل نشد. اتصال اینترنت خود را بررسی کنید و دوباره تلاش کنید."
        } finally {
            mutableAutoSyncEnabled.value = false
        }
    }
