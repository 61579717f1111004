/*
 * Loads one user's public profile into a single UI state. Each call first replaces the state with
 * a loading state, then sets the result. The userId of the latest call decides which result is
 * kept.
 */
package com.solbetro.app.presentation.viewmodel

import app.data.ProfileRepository
import app.presentation.jobs.UserProfileCardUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class UserProfileCardViewModel @Inject constructor(
    internal val profileRepository: ProfileRepository
) : ViewModel() {

    internal val _uiState = MutableStateFlow(UserProfileCardUiState())
    val uiState: StateFlow<UserProfileCardUiState> = _uiState.asStateFlow()

    internal var currentUserId: String? = null

    fun loadProfile(userId: String) {
        currentUserId = userId
        // Each new state object replaces the old one, so a previous profile or error is cleared
        // while the new request runs.
        _uiState.value = UserProfileCardUiState(isLoading = true)
        viewModelScope.launch {
            profileRepository.getPublicProfile(userId)
                .onSuccess { profile ->
                    if (currentUserId == userId) {
                        _uiState.value = UserProfileCardUiState(profile = profile)
                    }
                }.onFailure { error ->
                    if (currentUserId == userId) {
                        _uiState.value = UserProfileCardUiState(error = error.message)
                    }
                }
        }
    }
}
