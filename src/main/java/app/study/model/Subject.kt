/*
 * Describes a subject's icon, color and order, with its target in hours but study time in minutes.
 */
package app.study.model

data class Subject(
    val id: Long,
    val name: String,
    val icon: String,
    val color: Long,
    val targetHours: Int,
    val totalStudyMinutes: Long,
    val sessionCount: Int,
    val isActive: Boolean,
    val createdAt: Long,
    val sortOrder: Int
)
