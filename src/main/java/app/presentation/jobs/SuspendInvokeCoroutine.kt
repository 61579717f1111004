/*
 * Runs a suspending action in the caller's coroutine and returns its result.
 */
package app.presentation.jobs

suspend fun <T> suspendInvoke(action: suspend () -> T): T = action()
