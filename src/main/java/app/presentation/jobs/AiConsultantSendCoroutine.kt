/*
 * Runs a caller-supplied message builder on Dispatchers.Default and sets isBuildingContext while
 * it runs. A built message goes to _pendingMessage, and a failure becomes an AiChatError naming
 * errorLabel.
 */
package app.presentation.jobs

import app.data.AiChatError
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiConsultantViewModel.sendAiConsultantRequest(builder: suspend () -> String, errorLabel: String) {
    // The error is cleared at the start so that a failure from an earlier request is no longer
    // shown.
    _uiState.value = _uiState.value.copy(isBuildingContext = true, error = null)
    val result = runCatching { withContext(Dispatchers.Default) { builder() } }
    _uiState.value = _uiState.value.copy(isBuildingContext = false)
    result.onSuccess { message -> _pendingMessage.tryEmit(message) }
    result.onFailure {
        _uiState.value = _uiState.value.copy(
            error = AiChatError(
                "ساختنِ $errorLabel ممکن نشد.",
                "یک‌بار دیگر امتحان کن؛ اگر باز نشد، اپ را ببند و باز کن."
            )
        )
    }
}
