/*
 * Loads either the weekly or the monthly leaderboard with the user's own rank and publishes it as
 * one LeaderboardUiState. Each load sets Loading at once, fetches in viewModelScope, and writes
 * Success or Error. A request counter makes only the newest request's answer reach the state. init
 * loads the weekly board.
 */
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
     * Read and written on the caller's thread, with the check made after the fetch resumes.
     */
    private var requestCounter = 0

    init {
        loadLeaderboard()
    }

    /** The weekly board (first tab) or, with [monthly], the monthly one, with the user's own rank. */
    private suspend fun fetchLeaderboard(monthly: Boolean): LeaderboardUiState.Success {
        // A failed entries fetch throws here and becomes Error. A failed rank fetch only leaves
        // the rank null.
        val entries = if (monthly) repository.getMonthlyLeaderboard(LIMIT) else repository.getWeeklyLeaderboard(LIMIT)
        val myRank = if (monthly) repository.getUserRankMonthly() else repository.getUserRank()
        return LeaderboardUiState.Success(entries.getOrThrow(), myRank.getOrNull())
    }

    /** به‌روزرسانی لیدربورد. */
    fun refreshLeaderboard(monthly: Boolean = false) {
        // Example: a load takes id 1 and a refresh then takes id 2. If the first fetch ends last,
        // 1 != 2 and its result is dropped.
        val requestId = ++requestCounter
        _leaderboardState.value = LeaderboardUiState.Loading
        viewModelScope.launch {
            val result = runCatching {
                fetchLeaderboard(monthly)
            }
            // پاسخ درخواست‌های قدیمی‌تر نادیده گرفته می‌شود
            if (requestId != requestCounter) return@launch
            _leaderboardState.value = result.fold(
                onSuccess = { it },
                onFailure = { error ->
                    LeaderboardUiState.Error(error.message.orEmpty())
                }
            )
        }
    }

    /** بارگذاری لیدربورد. */
    fun loadLeaderboard(monthly: Boolean = false) {
        // The same steps as refreshLeaderboard, sharing its counter, so either call supersedes the
        // other.
        val requestId = ++requestCounter
        _leaderboardState.value = LeaderboardUiState.Loading
        viewModelScope.launch {
            val result = runCatching {
                fetchLeaderboard(monthly)
            }
            // پاسخ درخواست‌های قدیمی‌تر نادیده گرفته می‌شود
            if (requestId != requestCounter) return@launch
            _leaderboardState.value = result.fold(
                onSuccess = { it },
                onFailure = { error ->
                    LeaderboardUiState.Error(error.message.orEmpty())
                }
            )
        }
    }

    private companion object {
        /** Rows asked of the server (its own default). */
        const val LIMIT = 50
    }
}
