/*
 * A null file from StatsReportBuilder stops before any copy. Otherwise the result of CopyUriToFile
 * picks the toast message, and savingState is set to false on both paths.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.study.model.FullStatsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * فایل PDF را روی IO می‌سازد، آن را در Uri انتخاب‌شده می‌نویسد و نتیجه را با Toast نشان می‌دهد.
 */
internal class SavePdfAction(
    private val context: Context,
    private val consultantState: MutableState<FullStatsState>,
    private val uri: Uri?,
    private val savingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // StatsReportBuilder and CopyUriToFile serve as the suspend blocks of withContext, so
        // their work runs on Dispatchers.IO.
        val tempFile = withContext(Dispatchers.IO, StatsReportBuilder(consultantState.value, context))
        if (tempFile == null) {
            savingState.value = false
            Toast.makeText(context, "خطا در ذخیره PDF", Toast.LENGTH_SHORT).show()
            return
        }
        // Any Exception from the copy counts as a failed save instead of propagating.
        val saved = try {
            withContext(Dispatchers.IO, CopyUriToFile(context, uri, tempFile))
        } catch (_: Exception) {
            false
        }
        savingState.value = false
        Toast.makeText(
            context,
            if (saved) "PDF در محل انتخاب\u200cشده ذخیره شد" else "خطا در ذخیره PDF",
            Toast.LENGTH_SHORT,
        ).show()
    }
}
