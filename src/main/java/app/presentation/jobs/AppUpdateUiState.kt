/*
 * Holds the state of an app update screen: the current phase, the update details, whether the
 * update is mandatory, download progress in bytes and as a fraction, a message, and an optional
 * retry action.
 */
package app.presentation.jobs

import app.study.model.AppUpdateInfo

data class AppUpdateUiState(
    val phase: UpdatePhase = UpdatePhase.Idle,
    val info: AppUpdateInfo? = null,
    val mandatory: Boolean = false,
    val downloadProgress: Float? = null,
    val downloadedBytes: Long = 0L,
    val totalBytes: Long = 0L,
    val message: String? = null,
    val retry: RetryAction? = null
)
