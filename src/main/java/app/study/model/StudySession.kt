/*
 * Stores a study session as a Room row, with a start time, an optional end time and a duration in
 * seconds.
 */
package app.study.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.solbetro.app.data.local.entity.SubjectEntity

/**
 * Deleting a subject keeps its sessions and sets their subjectId to null, so that field must stay
 * nullable; the indexes serve queries on subject, start time and completion.
 */
@Entity(
    tableName = "study_sessions",
    foreignKeys = [ForeignKey(entity = SubjectEntity::class, parentColumns = ["id"], childColumns = ["subjectId"], onDelete = ForeignKey.SET_NULL)],
    indices = [Index("subjectId"), Index("startTime"), Index("isCompleted")]
)
/**
 * Leaving id at 0 lets Room assign the key on insert, and sessions count as completed and unpaused
 * unless told otherwise.
 */
data class StudySession(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val subjectId: Long?,
    val startTime: Long,
    val endTime: Long?,
    val durationSeconds: Int,
    val isCompleted: Boolean = true,
    val isPaused: Boolean = false,
    val notes: String = "",
    val createdAt: Long = System.currentTimeMillis()
)
