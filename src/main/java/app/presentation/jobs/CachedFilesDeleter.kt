/*
 * Deletes each attachment's file, found by name through fileIn on the app context. A failure on
 * one file is swallowed, so the remaining files are still tried.
 */
package app.presentation.jobs

import app.billing.fileIn
import app.data.AiAttachment
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel

internal suspend fun deleteCachedFiles(viewModel: AiConsultantViewModel, fileNames: List<AiAttachment>) {
    fileNames.forEach { file ->
        try { viewModel.appContext.fileIn(file.fileName).delete() } catch (e: Throwable) { /* best-effort cleanup */ }
    }
}
