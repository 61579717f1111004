/*
 * Gives one subject's total minutes, session count, average minutes per session and share of the
 * overall total.
 */
package app.study.model

data class SubjectStats(
    val subjectId: Long,
    val subjectName: String,
    val subjectColor: Long,
    val subjectIcon: String,
    val totalMinutes: Long,
    val sessionCount: Int,
    val avgSessionMinutes: Double,
    val percentOfTotal: Float
)
