/*
 * Copies a PDF picked by content URI into the app's attachment storage and returns an attachment
 * that describes it, or null if it is rejected. It first asks the provider for a reported size and
 * rejects anything over 10 MB. It then reads the stream in 8 KB chunks and writes the bytes under
 * a random name. The attachment is built from that stored name, the provider's display name and
 * the PDF MIME type. Exceptions while reading or writing give null, while a failed size query only
 * skips the early check.
 */
package app.presentation.jobs

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.billing.FileUtils
import app.billing.ImportedFile
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import app.data.AiAttachment
import app.data.FileType
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

suspend fun PdfImportCoroutine(
    viewModel: AiConsultantViewModel,
    uri: Uri
): AiAttachment? {
    val context: Context = viewModel.appContext

    // 1) Validate source size if provider gives it (soft-limit)
    val devMaxBytes = 10L * 1024L * 1024L // 10MB safe guard
    // A missing SIZE column, an empty cursor or a query exception leaves this null, so the read
    // loop is then the only size limit.
    val maybeSize = try {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.use {
            val idx = it.getColumnIndex(OpenableColumns.SIZE)
            if (idx >= 0 && it.moveToFirst()) it.getLong(idx) else null
        }
    } catch (e: Exception) { null }

    if (maybeSize != null && maybeSize > devMaxBytes) {
        return null
    }

    // 2) Read bytes from uri safely
    val bytes = try {
        context.contentResolver.openInputStream(uri)?.use { input ->
            val buffer = ByteArrayOutputStream(maxOf(8 * 1024, input.available()))
            // Reading stops one chunk past the limit, so an unreported huge size is never held whole.
            val chunk = ByteArray(8 * 1024)
            // The loop checks the size before each write, so the buffer can end up to one 8 KB
            // chunk over the limit.
            while (buffer.size() <= devMaxBytes) buffer.write(chunk, 0, input.read(chunk).takeIf { it >= 0 } ?: break)
            buffer.toByteArray()
        }
    } catch (e: Exception) {
        null
    } ?: return null

    // This rejects both empty sources and streams that ran past the limit, such as one of
    // 10,485,761 bytes.
    if (bytes.isEmpty() || bytes.size.toLong() > devMaxBytes) return null

    // 3) Persist to app storage using FileUtils
    val imported = try {
        // A fresh UUID per import keeps repeated imports of the same PDF from overwriting each
        // other.
        val fileName = "${java.util.UUID.randomUUID()}.pdf"
        val file = FileUtils.getAttachmentFile(context, fileName)
        FileOutputStream(file).use { it.write(bytes) }

        val displayName = FileUtils.getDisplayName(context, uri) ?: "فایل PDF"
        val mime = FileType.PDF.mimeType()
        ImportedFile(fileName, displayName, mime)
    } catch (e: Exception) {
        null
    } ?: return null

    val attachment = AiAttachment(FileType.PDF, imported.fileName, imported.mimeType, imported.displayName)

    return attachment
}
