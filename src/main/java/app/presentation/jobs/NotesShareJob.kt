/*
 * Turns a note PDF into a FileProvider content URI and starts a system share chooser for it.
 * Returns null once the chooser starts, or a Persian error message when any step throws.
 */
package app.presentation.jobs

import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import java.io.File

/**
 * Open/share a note PDF file via FileProvider.
 * Returns null on success, error message on failure.
 */
internal fun shareNotesFile(vm: NotesViewModel, file: File): String? {
    val ctx = vm.appContext
    return try {
        val uri = FileProvider.getUriForFile(
            ctx, "${ctx.packageName}.fileprovider", file
        )
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, file.nameWithoutExtension)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The context comes from the view model rather than an activity, so the chooser needs the
        // NEW_TASK flag to start.
        val chooser = Intent.createChooser(intent, "اشتراک\u200cگذاری PDF نکات")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(chooser)
        null
    } catch (e: Exception) {
        Log.e("NotesExport", "shareFile failed", e)
        "برنامه\u200cای برای باز کردن این فایل پیدا نشد."
    }
}
