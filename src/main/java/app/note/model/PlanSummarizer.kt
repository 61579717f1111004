/*
 * Holds the day-plan, subject and routine sources that WeeklyPlanSummary reads through its owner,
 * and renders a minute count as Persian hour-and-minute text.
 */
package app.note.model

import app.account.DayPlanRepository
import dao.RoutineDao
import dao.SubjectDao
import javax.inject.Inject

class PlanSummarizer @Inject constructor(
    val dayPlanRepository: DayPlanRepository,
    val subjectRepository: SubjectDao,
    val routineDao: RoutineDao
) {

    /**
     * For example, 135 gives 2 hours and 15 minutes and 120 gives only 2 hours. Zero or negative
     * input gives zero minutes.
     */
    fun formatMinutes(minutes: Long): String {
        if (minutes >= 60L) {
            val hours = minutes / 60L
            val remaining = minutes % 60L

            if (remaining != 0L) {
                return "${hours.toPersianDigits()} ساعت و ${remaining.toPersianDigits()} دقیقه"
            }
        }

        return when {
            minutes >= 60L -> "${(minutes / 60L).toPersianDigits()} ساعت"

            minutes > 0L -> "${minutes.toPersianDigits()} دقیقه"

            else -> "۰ دقیقه"
        }
    }
}
