/*
 * Flushes queued pending operations through the Hilt-provided database, and returns any thrown
 * error as a failed Result instead of letting it propagate.
 */
package app.ui.screens

import android.content.Context
import app.di.DatabaseEntryPoint
import dagger.hilt.android.EntryPointAccessors

suspend fun databaseWarmup(context: Context): Result<Unit> =
    try {
        // Resolving from the application context lets any Context be passed in.
        val applicationContext = context.applicationContext
        EntryPointAccessors
            .fromApplication(applicationContext, DatabaseEntryPoint::class.java)
            .appDatabase()
            .pendingOpDao()
            .flushPendingOps()
        Result.success(Unit)
    } catch (e: Throwable) {
        Result.failure(e)
    }
