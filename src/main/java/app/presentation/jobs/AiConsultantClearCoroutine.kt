/*
 * Removes the saved AI consultant conversation preference, then deletes the attachment folder
 * under the app's files directory.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import java.io.File

suspend fun AiConsultantViewModel.clearAiConsultant() {
        keyStore.prefs.edit().remove("conversation_v1").apply()
        // Any exception thrown here is swallowed, so a failed delete does not reach the caller.
        runCatching {
            val attachmentDir = File(appContext.filesDir, "ai_attachments").apply { mkdirs() }
            attachmentDir.deleteRecursively()
        }
    }
