/*
 * Snapshot of the study timer. The defaults describe an idle timer with subject 0, which the tick
 * loop never advances.
 */
package app.billing

data class TimerInfo(
    val subjectId: Long = 0L,
    val subjectName: String = "",
    val subjectIcon: String = "📖",
    val subjectColor: Long = 0xFF5B9BD5,
    val targetMinutes: Int = 0,
    val elapsedMillis: Long = 0L,
    val isRunning: Boolean = false,
    val isPaused: Boolean = false,
)
