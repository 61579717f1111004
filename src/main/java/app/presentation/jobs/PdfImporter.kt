/*
 * Builds an attachment from a PDF uri and adds it to the view model's picked attachments. When
 * building returns null, it instead sets an error in uiState with a message and a suggested
 * solution.
 */
package app.presentation.jobs

import android.net.Uri
import app.data.AiChatError
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun importPdf(viewModel: AiConsultantViewModel, uri: Uri) {
    // The build runs on Dispatchers.IO so it does not block the caller's thread. A null result is
    // the failure case handled below.
    val imported = withContext(Dispatchers.IO) {
        buildPdfAttachment(uri, viewModel.appContext)
    }
    if (imported == null) {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            error = AiChatError(
                message = "\u0641\u0627\u06cc\u0644 PDF \u062e\u0648\u0627\u0646\u062f\u0647 \u0646\u0634\u062f.",
                solution = "\u0645\u0637\u0645\u0626\u0646 \u0634\u0648 \u062d\u062c\u0645\u0634 \u06a9\u0645\u062a\u0631 \u0627\u0632 \u06f1\u06f0 \u0645\u06af\u0627\u0628\u0627\u06cc\u062a \u0627\u0633\u062a \u0648 \u0641\u0627\u06cc\u0644 \u062e\u0631\u0627\u0628 \u0646\u06cc\u0633\u062a\u060c \u0628\u0639\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0646\u062a\u062e\u0627\u0628\u0634 \u06a9\u0646."
            )
        )
    } else viewModel.addPickedImages(listOf(imported))
}
