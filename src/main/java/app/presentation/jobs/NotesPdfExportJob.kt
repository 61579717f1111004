/*
 * Builds a PDF of notes in the view model's scope and sends it either to a URI the user chose or
 * to sharing, reporting progress and results only through _aiState. The steps run in order: load
 * the notes grouped by folder, reject an empty selection, render the file, then deliver it.
 * Loading is set first, and each path that finishes ends in a Success or Error state.
 */
package app.presentation.jobs

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.session.DateFormatter
import app.study.model.NoteExportOptions
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Renders the selected notes to a PDF and then:
 *  - [NoteExportFormat.Pdf]: saves it to the chosen destination.
 *  - [NoteExportFormat.Share]: hands the file to the system share sheet.
 *
 * Loading, rendering and saving run on the IO dispatcher; sharing runs on the main dispatcher.
 */
fun NotesViewModel.exportNotesToPdf(
    folderId: Long?,
    noteIds: Set<Long>?,
    destination: NoteExportFormat,
    options: NoteExportOptions,
) {
    viewModelScope.launch {
        _aiState.value = AiUiState.Loading
        try {
            val notes = withContext(Dispatchers.IO) {
                noteRepository.exportNotesData(folderId, noteIds, options)
            }
            // The check covers every folder group, so an empty result list, or groups whose note
            // lists are all empty, both count as nothing to export.
            if (notes.all { it.notes.isEmpty() }) {
                _aiState.value = AiUiState.Error("نکته‌ای برای خروجی انتخاب نشده است.")
                return@launch
            }
            val summary = buildNoteSummary(folderId, noteIds)
            // Spaces in the short date become underscores, so the stamp forms a single token in
            // the file name.
            val stamp = DateFormatter.today().formatShort().replace(" ", "_")
            val file = withContext(Dispatchers.IO) {
                generateNotesPdf(
                    context = appContext,
                    fileName = "نکات_$stamp",
                    summary = summary,
                    notesByFolder = notes,
                )
            }
            when (destination) {
                is NoteExportFormat.Pdf -> {
                    // copyFileToUri reports failure through its Boolean rather than by throwing,
                    // so false maps to a save-specific error instead of the generic one below.
                    val saved = withContext(Dispatchers.IO) { copyFileToUri(file, destination.uri) }
                    _aiState.value = if (saved) {
                        AiUiState.Success("PDF در محل انتخاب‌شده ذخیره شد")
                    } else {
                        AiUiState.Error("خطا در ذخیره PDF")
                    }
                }
                is NoteExportFormat.Share -> {
                    // A null return means the share sheet was started; any other value is placed
                    // into the error text.
                    val error = withContext(Dispatchers.Main) { shareNotesPdfFile(file) }
                    _aiState.value = if (error == null) {
                        AiUiState.Success("در حال باز کردن اشتراک‌گذاری…")
                    } else {
                        AiUiState.Error("خطا در اشتراک‌گذاری PDF: $error")
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from loading, rendering, copying or sharing ends here and shows a
            // generic message that suggests selecting fewer notes.
            Log.e("NotesExport", "PDF generation failed", e)
            _aiState.value = AiUiState.Error(
                "ساخت PDF ناموفق بود. اگر نکته‌های زیادی انتخاب کرده‌اید، تعداد را کم کنید و دوباره تلاش کنید.",
            )
        }
    }
}
