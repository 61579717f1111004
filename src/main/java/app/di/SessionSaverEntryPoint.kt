package app.di

import app.sync.SyncScheduler
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Reaches the sync scheduler from the timer's session saver, which Hilt does not inject. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SessionSaverEntryPoint {
    fun syncScheduler(): SyncScheduler
}
