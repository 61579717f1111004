/*
 * Builds a WeeklyPlanSummary from the view model's tutorGateway on Dispatchers.Default, so the
 * work runs off the caller's thread.
 */
package app.presentation.jobs

import app.note.model.WeeklyPlanSummary
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiConsultantViewModel.fetchAiConsultantPlan(): WeeklyPlanSummary =
    withContext(Dispatchers.Default) { WeeklyPlanSummary(tutorGateway) }
