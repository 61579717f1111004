package app.di

import app.sync.SyncEngineV2
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Reaches the sync engine from SyncWorker and SyncScheduler, which Hilt does not inject. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SyncEntryPoint {
    fun syncEngine(): SyncEngineV2
}
