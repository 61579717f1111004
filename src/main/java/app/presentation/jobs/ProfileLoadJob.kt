package app.presentation.jobs

import com.solbetro.app.data.repository.ProfileRepositoryImpl
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import app.study.model.Profile
import kotlinx.coroutines.flow.first

private suspend fun ProfileLoadJob(viewModel: ProfileViewModel) {
        val repo = viewModel.profileRepository
        // Throws ClassCastException if the repository is any other implementation.
        val repoImpl = repo as ProfileRepositoryImpl

        // 1) Show the stored profile right away if it has a username.
        val cached = repoImpl.observeProfile().first()
        // A profile with a blank username is not shown until the final read.
        if (cached != null && cached.username.isNotBlank()) {
            viewModel.profileState.value = viewModel.profileState.value.copy(profile = cached)
        }

        // 2) Best-effort sync; a failure keeps the stored value.
        runCatching {
            // The result is ignored; only the re-read below reflects any sync.
            repoImpl.shouldSyncProfile()
        }

        // 3) Settle to the stored profile, or an empty one.
        val finalProfile = repoImpl.observeProfile().first()
        viewModel.profileState.value = viewModel.profileState.value.copy(
                profile = finalProfile ?: Profile()
        )
    }
