/*
 * Runs a full sync as a coroutine WorkManager job and logs per-table push, pull and delete counts.
 * The engine comes from the application's Hilt entry point rather than the constructor. A failed
 * sync result or any thrown exception asks WorkManager to retry.
 */
package com.solbetro.app.data.worker

import android.content.Context
import android.util.Log
import app.di.SyncEntryPoint
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.hilt.android.EntryPointAccessors

class SyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        return try {
            // SyncEngine از طریق Hilt inject می‌شه
            val engine = EntryPointAccessors.fromApplication(
                applicationContext,
                SyncEntryPoint::class.java
            ).syncEngine()

            val result = engine.syncAll()

            // A failed result also gives null here, so the log shows the fallback text for both a
            // failure and a success with no results.
            val summary = result.getOrNull()?.results?.joinToString(" | ") { sr ->
                "${sr.table}: push=${sr.pushedUpserts} pull=${sr.pulled} del=${sr.pushedDeletes}"
            } ?: "لاگین نیست"
            Log.d("SyncWorker", "نتیجه: $summary")
            // Failure is read from the Result itself, not from the summary, so a logged fallback
            // message can still end in success.
            if (result.isFailure) Result.retry() else Result.success()
        } catch (e: Exception) {
            Log.e("SyncWorker", "خطای sync", e)
            Result.retry()
        }
    }
}
