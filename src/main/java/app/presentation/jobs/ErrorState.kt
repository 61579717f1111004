package app.presentation.jobs

/** Error state carrying a message. */
data class Error(val message: String) : UiState()
