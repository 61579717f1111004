/*
 * Uncaught-exception handler that appends a timestamped entry to crash_log.txt under the app's
 * files directory, then forwards the same thread and throwable to the handler it was given.
 */
package app.crash

import com.solbetro.app.SolbeTroApp

class CrashLogHandler(
    private val app: SolbeTroApp,
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Appends the crash with its first 12 stack frames, then hands it on.
        try {
            val now = java.util.Date()
            val fmt = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
            val crashFile = java.io.File(app.filesDir, "crash_log.txt")
            crashFile.appendText("${fmt.format(now)} [${t.name}]\n${e}\n${e.stackTrace.take(12).joinToString("\n")}\n\n")
        } catch (_: Exception) {}
        // Runs even when the write failed, because that failure is swallowed; with a null default
        // handler nothing is forwarded.
        defaultHandler?.uncaughtException(t, e)
    }
}
