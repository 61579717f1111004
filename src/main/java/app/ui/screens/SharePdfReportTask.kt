/*
 * Exports the current study statistics as a PDF and opens the system share sheet for it. run must
 * be called from a coroutine: it snapshots the report, builds the file on the IO dispatcher,
 * clears the loading flag, and shares only when a file came back.
 */
package app.ui.screens

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.study.model.FullStatsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SharePdfReportTask(
    private val context: Context,
    private val reportState: State<FullStatsState>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun run() {
        val report = reportState.value

        // The PDF file is built on the IO dispatcher
        val builder = StatsReportBuilder(report, context, null)
        val file = withContext(Dispatchers.IO) { builder.invokeSuspend(Unit) } as File?

        loadingState.value = false
        if (file != null) {
            // Must match an authority declared for a FileProvider in the app, otherwise
            // getUriForFile throws IllegalArgumentException.
            val authority = context.getPackageName() + ".fileprovider"
            val uri = FileProvider.getUriForFile(context, authority, file)

            val shareIntent = Intent("android.intent.action.SEND").apply {
                setType("application/pdf")
                putExtra("android.intent.extra.STREAM", uri)
                putExtra("android.intent.extra.SUBJECT", "گزارش آمار مطالعه")
                // Lets the app picked from the chooser read the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, "اشتراک\u200cگذاری گزارش PDF"))
        }
    }
}
