/*
 * Fills the AI consultant view model's state at startup. It takes the first profile the store
 * emits to build a display name. It then reads the saved chat rows off the main thread and maps
 * them to chat messages. The messages and the API-key flag are published together in one state
 * copy.
 */
package app.presentation.jobs

import app.data.AiAttachment
import app.data.FileType
import com.solbetro.app.data.MessageRole
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Loads the local profile name, the persisted chat thread, and checks
 * whether a Gemini API key is stored.
 */
internal class AiConsultantLoadJob(private val viewModel: AiConsultantViewModel) {

    suspend fun run() {
        val profile = try {
            viewModel.profileDao.observeProfile().first()
        } catch (t: Throwable) {
            // A failed profile read counts as no profile, so the user name ends up empty.
            null
        }
        // Example: first name "A " and blank last name give "A"; when both are blank, the trimmed
        // username is used instead.
        viewModel.userName =
            listOfNotNull(
                profile?.firstName?.trim(),
                profile?.lastName?.trim(),
            ).filter { it.isNotEmpty() }
                .joinToString(" ")
                .ifEmpty { profile?.username?.trim().orEmpty() }

        // Rows are read on the IO dispatcher; an attachment kind that FileType.valueOf rejects
        // becomes IMAGE rather than failing the whole load.
        val stored = withContext(Dispatchers.IO) {
            viewModel.chatHistoryDao.getAll()
        }.map { entity ->
            ChatMessage(
                role = if (entity.role
                        .equals(MessageRole.MODEL.apiName(), ignoreCase = true)
                ) {
                    // The role is matched case-insensitively against MODEL's API name; any other
                    // stored value becomes USER.
                    ChatRole.MODEL
                } else {
                    ChatRole.USER
                },
                text = entity.text,
                attachments = entity.attachments.map { a ->
                    AiAttachment(
                        kind = runCatching { FileType.valueOf(a.kind) }.getOrDefault(FileType.IMAGE),
                        fileName = a.fileName,
                        mimeType = a.mimeType,
                        displayName = a.displayName,
                    )
                },
                timestamp = entity.timestamp,
            )
        }
        // The loaded list replaces the current messages instead of being appended to them.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(
            messages = stored,
            hasApiKey = viewModel.repository.hasApiKey(),
        )
    }
}
