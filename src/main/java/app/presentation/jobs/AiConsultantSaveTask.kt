/*
 * Moves a recorded audio file into a chat attachment on the IO dispatcher. It then either puts a
 * save error into the view model's UI state or passes the attachment to the view model's
 * picked-image list.
 */
package app.presentation.jobs

import app.data.AiChatError
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AiConsultantSaveTask(
    private val viewModel: AiConsultantViewModel,
    private val file: File
) {
    suspend fun run() {
            val attachment = withContext(Dispatchers.IO) {
                PendingAudioStore.movePendingToChatAttachment(viewModel.appContext, file)
            }

            // A null result from the store is the only failure signal. The error replaces any
            // previous one in a copy of the current state, and nothing is added.
            if (attachment == null) {
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    error = AiChatError(
                        summary  = "صدای ضبط\u200cشده ذخیره نشد.",
                        solution = "دوباره ضبط کن؛ اگر باز هم نشد، حافظه\u0654 دستگاه را خالی کن."
                    )
                )
                return
            }

            viewModel.addPickedImages(listOf(attachment))
    }
}
