package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.LeaderboardRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import state.LeaderboardUiState
import javax.inject.Inject

@HiltViewModel
class LeaderboardViewModel @Inject constructor(
    private val repository: LeaderboardRepository
) : ViewModel() {
    private val _leaderboardState = MutableStateFlow<LeaderboardUiState>(LeaderboardUiState.Loading)
    val leaderboardState: StateFlow<LeaderboardUiState> = _leaderboardState.asStateFlow()
    /**
     * Each load or refresh increments this counter. A coroutine publishes its result only if its
     * id is still the latest.
     */
    private var requestCounter = 0

    init {
        loadLeaderboard()
    }

    /** به‌روزرسانی لیدربورد. */
    fun refreshLeaderboard() {
        // For example, if a load (id 1) is followed by a refresh (id 2) and load 1 finishes last,
        // its result is dropped. The state then stays Loading until refresh 2 finishes.
        val requestId = ++requestCounter
        _leaderboardState.value = LeaderboardUiState.Loading
        viewModelScope.launch {
            val result = runCatching {
                repository.refreshLeaderboard()
            }
            // پاسخ درخواست‌های قدیمی‌تر نادیده گرفته می‌شود
            if (requestId != requestCounter) return@launch
            // A failure with a null message becomes an Error with an empty string.
            _leaderboardState.value = result.fold(
                onSuccess = { LeaderboardUiState.Success(it) },
                onFailure = { error ->
                    LeaderboardUiState.Error(error.message.orEmpty())
                }
            )
        }
    }

    /** بارگذاری لیدربورد. */
    fun loadLeaderboard() {
        val requestId = ++requestCounter
        _leaderboardState.value = LeaderboardUiState.Loading
        viewModelScope.launch {
            val result = runCatching {
                repository.getLeaderboard()
            }
            // پاسخ درخواست‌های قدیمی‌تر نادیده گرفته می‌شود
            if (requestId != requestCounter) return@launch
            _leaderboardState.value = result.fold(
                onSuccess = { LeaderboardUiState.Success(it) },
                onFailure = { error ->
                    LeaderboardUiState.Error(error.message.orEmpty())
                }
            )
        }
    }
}
