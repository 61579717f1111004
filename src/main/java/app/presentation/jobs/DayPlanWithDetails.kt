/*
 * Holds one day plan with its optional subject or routine for display.
 */
package app.presentation.jobs

import app.study.model.Routine
import app.study.model.Subject

data class DayPlanWithDetails(
    val planId: Long,
    val date: Long,
    val targetMinutes: Int,
    val subject: Subject? = null,
    val routine: Routine? = null
) {
    /**
     * A subject's name is used first, then a routine's title, and an empty string when both are
     * null.
     */
    val title: String get() = subject?.name ?: routine?.title ?: ""
}
