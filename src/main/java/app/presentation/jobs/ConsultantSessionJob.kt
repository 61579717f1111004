/*
 * Deletes the file that FileUtils.getFileIn resolves for fileName, switching to Dispatchers.IO so
 * the disk work stays off the caller's dispatcher.
 */
package app.presentation.jobs

import app.billing.FileUtils
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun consultantSessionJob(viewModel: AiConsultantViewModel, fileName: String) {
    withContext(Dispatchers.IO) {
        // Failures while deleting are ignored
        runCatching {
            FileUtils.getFileIn(viewModel.appContext, fileName).delete()
        }
    }
}
