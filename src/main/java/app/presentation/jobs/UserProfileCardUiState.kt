package app.presentation.jobs

import app.study.model.PublicProfile

// ─── State ────────────────────────────────────────────────────────────────────

data class UserProfileCardUiState(
    val isLoading: Boolean = false,
    val profile: PublicProfile? = null,
    val error: String? = null,
)
