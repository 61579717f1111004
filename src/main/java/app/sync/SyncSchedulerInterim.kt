package app.sync

import android.content.Context

// TEMPORARY (branch subjects): stands in for app/sync/SyncScheduler.kt, which stays out until the sync
// engine it starts (SyncWorker, SyncEntryPoint, SyncEngineV2) is in the build. It requests no sync.
// Drop this file when SyncScheduler.kt comes in (app.di.SubjectsModule provides either one).
class SyncScheduler(private val context: Context) {
    fun enqueueSyncNow() {}
}
