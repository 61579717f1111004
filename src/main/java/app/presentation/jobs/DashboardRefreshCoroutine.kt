/*
 * Takes a one-time snapshot of the profile, sessions and due reviews, and publishes the profile
 * and the review step to view-model state.
 */
package app.presentation.jobs

import app.study.model.Profile
import com.solbetro.app.data.repository.ProfileRepositoryImpl
import com.solbetro.app.presentation.viewmodel.DashboardViewModel
import kotlinx.coroutines.flow.first

internal suspend fun DashboardViewModel.refreshDashboard() {
    // Any other repository implementation makes this cast throw.
    val repository = profileRepository as ProfileRepositoryImpl
    val profile = repository.observeProfile().first()
    if (profile == null || profile.username.isBlank()) {
        // A failure to create the profile is ignored; if it is still missing, a default Profile is
        // used.
        runCatching { repository.ensureProfileExists() }
        profileUiState.value = repository.observeProfile().first() ?: Profile()
    } else {
        profileUiState.value = profile
    }
    val sessions = sessionRepository.observeSessions().first()
    val reviewSessions = reviewSessionRepository.observeDueReviews().first()
    val minutes = reviewIntervals.countCompletedMinutes(sessions, reviewSessions)
    val step = reviewIntervals.reviewStepFor(minutes)
    reviewStepState.value = step.value.toInt()
}
