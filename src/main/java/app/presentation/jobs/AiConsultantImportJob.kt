package app.presentation.jobs

import android.net.Uri
import app.data.AiChatError
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Imports the picked images on the IO dispatcher, reports how many could not
 * be read and adds the imported ones to the view model.
 */
private suspend fun AiConsultantImportJob(viewModel: AiConsultantViewModel, uris: List<Uri>) {
    val imported = withContext(Dispatchers.IO) { ImportImagesJob(uris, viewModel) }
    // Each URI yields at most one attachment, so the difference counts the skipped images.
    val failed = uris.size - imported.size
    if (failed > 0) {
        viewModel._uiState.value = viewModel._uiState.value.copy(
            error = AiChatError(
                message = "بعضی تصویرها خوانده نشدند ($failed از ${uris.size}).",
                solution = "تصویرهای خیلی بزرگ یا با فرمتِ ناشناخته را دوباره انتخاب کن."
            )
        )
    }
    // Successful images are added even when some failed and an error is shown.
    viewModel.addPickedImages(imported)
}
