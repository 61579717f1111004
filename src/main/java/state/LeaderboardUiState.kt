package state

import app.data.LeaderboardEntry
import app.data.UserRank

/** What the leaderboard screen shows: the board with the user's own rank, while loading, or an error. */
sealed class LeaderboardUiState {
    data object Loading : LeaderboardUiState()
    data class Success(val entries: List<LeaderboardEntry>, val myRank: UserRank?) : LeaderboardUiState()
    data class Error(val message: String) : LeaderboardUiState()
}
