/*
 * Refreshes the calendar at once, then again every 60000 ms until the calling coroutine is
 * cancelled.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import kotlinx.coroutines.delay

internal suspend fun CalendarViewModel.pollCalendarSync() {
    refresh()
    while (true) {
        delay(60000)
        refresh()
    }
}
