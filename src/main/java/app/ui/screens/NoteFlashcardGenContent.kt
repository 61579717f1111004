/*
 * Renders the bottom bar of the note-flashcard generation screen from one NoteFlashcardGenUiState
 * snapshot. NoteFlashcardGenBottomBar draws nothing while rows is empty, and otherwise picks one
 * of three private blocks: generation progress, a saving spinner, or the main summary with the
 * save button. Generation progress is shown only when the generation is not a single-note retry.
 * During such a retry, unless a save is running, MainStatus is shown with its own small retry
 * indicator. The only call back into the view model is saveAll from the save button.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.jobs.NoteFlashcardGenUiState
import app.ui.support.DigitFormatter.formatDigits
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel

/** وضعیت در حال ساخت: نوار پیشرفت و شمار کارهای انجام‌شده. */
@Composable
private fun GeneratingStatus(state: NoteFlashcardGenUiState) {
    // The check avoids dividing by zero. With totalCount 0 the bar stays empty, and with doneCount
    // 3 of totalCount 12 it fills to 0.25.
    val progress = if (state.totalCount > 0) state.doneCount.toFloat() / state.totalCount else 0f
    LinearProgressIndicator(
        progress = { progress },
        modifier = Modifier.fillMaxWidth()
    )
    Spacer(Modifier.height(8.dp))
    Text(
        "\u062f\u0631 \u062d\u0627\u0644 \u0633\u0627\u062e\u062a\u2026 ${state.doneCount} \u0627\u0632 ${state.totalCount}",
        style = MaterialTheme.typography.bodyMedium
    )
}

/** وضعیت در حال ذخیره. */
@Composable
private fun SavingStatus() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        Spacer(Modifier.width(10.dp))
        Text(
            "\u062f\u0631 \u062d\u0627\u0644 \u0630\u062e\u06cc\u0631\u0647\u2026",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/** خلاصهٔ کارت‌های آماده، خطای ذخیره، ساخت دوبارهٔ یک نکته و دکمهٔ ذخیره. */
@Composable
private fun MainStatus(
    state: NoteFlashcardGenUiState,
    viewModel: NoteFlashcardGenViewModel
) {
    // The whole string, count included, goes through formatDigits. countFilledItems is evaluated
    // again below for canSave.
    Text(
        formatDigits("${state.countFilledItems()} \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a \u0622\u0645\u0627\u062f\u0647\u0654 \u0630\u062e\u06cc\u0631\u0647"),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
    val saveError = state.saveError
    // The save error appears in the error colour only while saveError is non-null, between the
    // count and the button.
    if (saveError != null) {
        Spacer(Modifier.height(4.dp))
        Text(saveError, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
    }
    // This indicator is the only place a single-note retry is visible, because the bar routes
    // isGenerating with isRetryingSingle to MainStatus instead of GeneratingStatus.
    val retrying = state.isRetryingSingle
    if (retrying) {
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(modifier = Modifier.size(12.dp), strokeWidth = 2.dp)
            Spacer(Modifier.width(8.dp))
            Text(
                "\u062f\u0631 \u062d\u0627\u0644 \u0633\u0627\u062e\u062a \u062f\u0648\u0628\u0627\u0631\u0647\u0654 \u06cc\u06a9 \u0646\u06a9\u062a\u0647\u2026",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }

    Spacer(Modifier.height(8.dp))

    // Saving needs no generation or save in progress, a null savedCount and at least one filled
    // card. Once savedCount holds any value the button stays disabled. During a single retry
    // isGenerating is still true, so the button is disabled then too.
    val canSave = !state.isGenerating && !state.isSaving && state.savedCount == null && state.countFilledItems() > 0

    Button(
        onClick = { viewModel.saveAll() },
        modifier = Modifier.fillMaxWidth(),
        enabled = canSave
    ) {
        Text("\u0630\u062e\u06cc\u0631\u0647")
    }
}

/** نوار پایین صفحه؛ فقط وقتی ردیفی برای نمایش هست ساخته می‌شود. */
@Composable
fun NoteFlashcardGenBottomBar(state: State<NoteFlashcardGenUiState>, viewModel: NoteFlashcardGenViewModel) {
    // With empty rows not even the Surface is composed, so the bar takes no space.
    if (state.value.rows.isNotEmpty()) {
        Surface(tonalElevation = 3.dp) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
                when {
                    // Order matters: a running generation outranks saving, except for a single
                    // retry, which falls through to the isSaving check and then to MainStatus.
                    state.value.isGenerating && !state.value.isRetryingSingle -> GeneratingStatus(state.value)
                    state.value.isSaving -> SavingStatus()
                    else -> MainStatus(state.value, viewModel)
                }
            }
        }
    }
}
