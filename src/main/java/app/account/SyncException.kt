/*
 * Base exception for sync failures, built from a message, a cause, or both.
 */
package app.account

open class SyncException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
