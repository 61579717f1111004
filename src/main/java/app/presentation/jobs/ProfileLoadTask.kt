/*
 * Reloads the profile once from the repository's stream and replaces the view model's profile
 * state, which also leaves editing mode.
 */
package app.presentation.jobs

import app.study.model.Profile
import com.solbetro.app.data.repository.ProfileRepositoryImpl
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import kotlinx.coroutines.flow.firstOrNull

class ProfileLoadTask(
    private val viewModel: ProfileViewModel
) {

    suspend fun run() {
            // The cast requires the repository to be a ProfileRepositoryImpl.
            val p = (viewModel.profileRepository as ProfileRepositoryImpl).observeProfile().firstOrNull()
            viewModel.profileState.value = viewModel.profileState.value.copy(
                profile = (p ?: Profile()).copy(points = viewModel.profileState.value.profile.points),
                isEditing = false
            )
    }
}
