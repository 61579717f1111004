/*
 * Unless isPast reports the timestamp as past, marks the day plan for dayNoteDate deleted.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.CalendarViewModel

internal suspend fun CalendarViewModel.calendarDeferredJob(timestamp: Long, dayNoteDate: Long) {
    if (isPast(timestamp)) return
    dayPlanRepository.markDayPlanDeleted(dayNoteDate)
}
