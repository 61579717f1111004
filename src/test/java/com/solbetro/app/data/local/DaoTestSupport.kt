package com.solbetro.app.data.local

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withTimeout

fun inMemoryDatabase(): AppDatabase =
    Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()

/**
 * Starts collecting, waits for the first emission, runs [write], then returns the first emission
 * that satisfies [until]. A result can therefore only come from Room re-running the query after
 * the write.
 */
suspend fun <T> Flow<T>.awaitAfter(write: suspend () -> Unit, until: (T) -> Boolean): T = coroutineScope {
    val started = CompletableDeferred<Unit>()
    val result = async(Dispatchers.IO) { onEach { started.complete(Unit) }.first(until) }
    withTimeout(10_000) { started.await() }
    write()
    withTimeout(10_000) { result.await() }
}
