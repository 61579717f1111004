/*
 * Saves one subject slot on a calendar day after two guards, and reports through the callback
 * either true with no message after the insert or false with a reason.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import app.study.model.DayPlan

internal class CalendarSlotJob(
    private val viewModel: CalendarViewModel,
    private val date: Long,
    private val callback: (Boolean, String?) -> Unit,
    private val hours: Int,
    private val ownerId: Long
) {
    suspend fun run() {
        if (viewModel.isPast(date)) {
            callback(false, "برنامهٔ روزهای گذشته فقط قابل مشاهده است")
            return
        }
        // The past-date guard runs first, so a past day reports the view-only message even when
        // the hours would also overflow the day.
        if (!viewModel.canShiftTask(date, hours)) {
            callback(false, "جمع ساعت‌های این روز از ۲۴ ساعت بیشتر می‌شود")
            return
        }
        val plan = DayPlan(
            date = date,
            subjectId = ownerId,
            routineId = null,
            targetMinutes = hours
        )
        viewModel.dayPlanRepository.insertDayPlan(plan)
        callback(true, null)
    }
}
