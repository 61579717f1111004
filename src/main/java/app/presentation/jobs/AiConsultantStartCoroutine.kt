/*
 * Persists the given chat history on the IO dispatcher and suspends the caller until
 * saveConversation finishes.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AiConsultantViewModel.startAiConsultant(history: List<ChatMessageEntity>) {
        withContext(Dispatchers.IO) {
            saveConversation(history)
        }
    }
