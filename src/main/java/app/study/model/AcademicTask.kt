/*
 * Holds one academic task with its due date, an optional subject link and an optional exam time in
 * minutes.
 */
package app.study.model

data class AcademicTask(
    val id: Long,
    val title: String,
    val subjectId: Long?,
    val dueDate: Long,
    val type: EventKind,
    val description: String,
    val isDone: Boolean,
    val priority: Int,
    val examTimeMinutes: Int?
)
