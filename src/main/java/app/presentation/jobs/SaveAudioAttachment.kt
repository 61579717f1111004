/*
 * Moves a recorded audio file into app storage on the IO dispatcher and wraps it as an audio
 * AiAttachment. Returns null if the source is missing or empty, or if copying throws.
 */
package app.presentation.jobs

import app.billing.ImportedFile
import app.data.AiAttachment
import app.data.FileType
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

suspend fun AiConsultantViewModel.saveAudioAttachment(srcFile: File): AiAttachment? {
    return withContext(Dispatchers.IO) {
        val displayName = "یادداشت صوتی"
        val imported = try {
            if (!srcFile.exists() || srcFile.length() == 0L) {
                null
            } else {
                // The random name keeps copies apart. copyTo without overwrite throws if the
                // target exists, and the catch turns that into null.
                val fileName = "${UUID.randomUUID()}.m4a"
                val targetDir = File(appContext.filesDir, "ai_attachments").also { it.mkdirs() }
                srcFile.copyTo(File(targetDir, fileName))
                // A failed delete of the source is ignored because the copy already exists.
                runCatching { srcFile.delete() }
                ImportedFile(fileName = fileName, displayName = displayName, mimeType = FileType.AUDIO.mimeType())
            }
        } catch (_: Exception) {
            null
        } ?: return@withContext null

        AiAttachment(
            type = FileType.AUDIO,
            fileName = imported.fileName,
            mimeType = imported.mimeType,
            displayName = imported.displayName,
        )
    }
}
