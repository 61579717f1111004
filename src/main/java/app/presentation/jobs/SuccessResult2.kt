package app.presentation.jobs

import app.data.UserRank

// ─── UI States ────────────────────────────────────────────────────────────────

data class Success(
    val entries: List<PublicLeaderboardEntry>,
    val myRank: UserRank?,
) : LeaderboardUiState()
