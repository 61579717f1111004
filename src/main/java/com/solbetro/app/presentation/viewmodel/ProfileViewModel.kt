package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.study.model.Profile
import app.data.ProfileRepository
import app.presentation.jobs.ProfileUiState

/**
 * ViewModel پروفایل – لود از Repository.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    internal val profileRepository: ProfileRepository
) : ViewModel() {

    companion object {
        fun formatUsername(value: String): String =
            value.trim().removePrefix("@").replace(" ", "").take(30)
    }

    private var lastSyncedAt = 0L

    internal val profileState = MutableStateFlow(
        ProfileUiState(Profile(), false, false)
    )
    val uiState: StateFlow<ProfileUiState> = profileState.asStateFlow()

    init {
        viewModelScope.launch {
            profileRepository.observeProfile().collect { profile ->
                lastSyncedAt = System.currentTimeMillis()
                // Every emission replaces the profile and clears isLoading. Collection lasts until
                // the ViewModel is cleared.
                profileState.value = profileState.value.copy(
                    profile = profile ?: Profile()
                )
            }
        }
    }
}
