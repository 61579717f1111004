/*
 * Passes the timestamp straight to the day-note repository's cleanupDayNote.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.CalendarViewModel

internal suspend fun CalendarViewModel.calendarSyncJob(timestamp: Long) {
    dayNoteRepository.cleanupDayNote(timestamp)
}
