/*
 * Holds the note text for one date and when it last changed.
 */
package app.study.model

data class DayNote(
    val date: Long,
    val content: String,
    val updatedAt: Long
)
