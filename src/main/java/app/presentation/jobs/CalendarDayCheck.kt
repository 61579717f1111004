/*
 * Saves a new day plan unless the date is past or the day's hours would go over 24. A refusal goes
 * to onResult with a message.
 */
package app.presentation.jobs

import app.study.model.DayPlan
import com.solbetro.app.presentation.viewmodel.CalendarViewModel

suspend fun CalendarViewModel.validateNewDayPlan(
    dateEpochDay: Long,
    onResult: (Boolean, String?) -> Unit,
    dayCount: Int,
    dailyGoalMinutes: Long
) {
    if (isPast(dateEpochDay)) {
        onResult(false, "برنامهٔ روزهای گذشته فقط قابل مشاهده است")
        return
    }
    if (!canShiftTask(dateEpochDay, dayCount)) {
        onResult(false, "جمع ساعت‌های این روز از ۲۴ ساعت بیشتر می‌شود")
        return
    }
    // onResult(true, null) is reached only after this insert returns.
    dayPlanRepository.insertDayPlan(
        DayPlan(
            date = dateEpochDay,
            subjectId = null,
            routineId = dailyGoalMinutes,
            targetMinutes = dayCount,
        )
    )
    onResult(true, null)
}
