/*
 * Holds an immutable snapshot of a study timer: subject display data, recorded minutes against
 * targets, elapsed time, run flags, raw manual-minutes text and a save error.
 */
package app.presentation.jobs

data class TimerState(
    val subjectName: String,
    val subjectIcon: String,
    val subjectColor: Long,
    val targetHours: Int,
    val totalStudyMinutes: Long,
    val weekRecordedMinutes: Long,
    val weekTargetMinutes: Int,
    val todayRecordedMinutes: Long,
    val elapsedMillis: Long,
    val isRunning: Boolean,
    val isFinished: Boolean,
    val manualMinutes: String,
    val todayTargetMinutes: Int,
    val saveError: String?,
)
