/*
 * Builds study statistics from the view model's tutorStore on Dispatchers.Default and returns what
 * StudyStatsBuilder.build gives.
 */
package app.presentation.jobs

import app.note.model.StudyStatsBuilder
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiConsultantViewModel.loadAiConsultantStats() =
    withContext(Dispatchers.Default) { StudyStatsBuilder(tutorStore).build() }
