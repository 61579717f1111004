/*
 * Suspends until noteSummaries emits a non-null value, then increments refreshKey by one.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.NotesViewModel
import kotlinx.coroutines.flow.first

internal suspend fun NotesViewModel.countNotesRefresh() {
    noteSummaries.first { it != null }
    refreshKey.value = refreshKey.value + 1L
}
