/*
 * Builds the notes screen around a NotesViewModel from Hilt: it collects the view model's filter
 * state, note lookups, paged notes and AI analysis state, and hands them with screen-held states
 * to NotesScreenContent. The top bar switches to tag editing, opens the AI analysis menu, exports
 * the notes as a PDF to share, and imports a PDF picked through the system content picker. While
 * the analysis state is anything but Idle, a dialog over the screen shows the result, and closing
 * it goes back through the view model.
 */
package app.notes.ui

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.common.NotesDependencies
import app.presentation.jobs.NoteItem
import app.presentation.jobs.shareNotesFile
import app.ui.screens.Closed
import app.ui.screens.NotesScreenContent
import app.ui.screens.TagEdit
import app.ui.screens.UiMarker
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import kotlinx.coroutines.launch
import uistate.AiAnalysisMode
import uistate.AiAnalysisUiState

/** Host of the notes screen: the view model, the screen's states, and the top bar with tags, AI analysis, PDF export and PDF import. */
object NotesScreen {
    /**
     * onGenerateCards is passed on to NotesScreenContent unchanged; a null modifier falls back to
     * a plain Modifier before the "notes" test tag is added.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showNotesScreen(onBack: () -> Unit, onGenerateCards: (Any?, Any?) -> Unit, modifier: Modifier? = null) {
        val viewModel: NotesViewModel = hiltViewModel()
        // Kept as a State rather than read by delegation, so that it can be passed on and so the
        // AI menu reads the filters in force at the moment of the tap.
        val filters = viewModel.notesState.collectAsState()
        val metadata by viewModel.noteMetadata.collectAsState()
        // Collects the paged flow into LazyPagingItems that live with this composition.
        val pagedNotes = viewModel.pagedNotes.collectAsLazyPagingItems()
        // The tag editor's own state is the screen mode, so its back button closes it.
        val uiState = remember { mutableStateOf<UiMarker>(Closed) }
        val editorState = remember { mutableStateOf<NoteItem?>(null) }
        // This state and the next few start from the filter value at first composition; remember
        // has no key, so later filter changes do not reset them.
        val selectionState = remember { mutableStateOf(filters.value) }
        val subjectFilterState = remember { mutableStateOf(filters.value) }
        val dialogVisible = remember { mutableStateOf(false) }
        val tagsState = remember { mutableStateOf(filters.value) }
        val aiState by viewModel.aiState.collectAsState()
        val aiMenu = remember { mutableStateOf(false) }
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // A cancelled picker gives a null uri and nothing happens; the import runs in the
        // composition's scope and stops if the screen leaves composition.
        val importPdf = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) scope.launch { viewModel.importPdf(uri) }
        }
        Scaffold(
            modifier = (modifier ?: Modifier).testTag("notes"),
            topBar = {
                TopAppBar(
                    title = { Text("نکات") },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back") } },
                    actions = {
                        TextButton(onClick = { uiState.value = TagEdit }) { Text("برچسب‌ها") }
                        // The analysis covers the list's current subject and tag filter.
                        TextButton(onClick = { aiMenu.value = true }) { Text("تحلیل AI") }
                        DropdownMenu(expanded = aiMenu.value, onDismissRequest = { aiMenu.value = false }) {
                            // mapOf keeps insertion order, so Summary is listed before review
                            // questions; each item closes the menu before the analysis starts.
                            mapOf(AiAnalysisMode.SUMMARY to "خلاصه", AiAnalysisMode.QUESTIONS to "سؤال‌های مرور").forEach { (mode, label) ->
                                DropdownMenuItem(text = { Text(label) }, onClick = {
                                    aiMenu.value = false
                                    viewModel.startAiAnalysis(filters.value.selectedSubjectId, filters.value.selectedTagIds, mode)
                                })
                            }
                        }
                        TextButton(onClick = {
                            scope.launch {
                                // The export is awaited first; a non-null result of shareNotesFile
                                // is shown as a short toast, and null shows nothing.
                                shareNotesFile(viewModel, viewModel.exportNotesPdf())?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
                            }
                        }) { Text("PDF") }
                        TextButton(onClick = { importPdf.launch("application/pdf") }) { Text("ورود PDF") }
                    }
                )
            }
        ) { padding ->
            NotesScreenContent(
                NotesDependencies(pagedNotes, metadata),
                viewModel,
                onGenerateCards,
                uiState,
                filters,
                editorState,
                selectionState,
                subjectFilterState,
                dialogVisible,
                tagsState,
                uiState,
                padding
            )
        }
        // Success shows the text in a scrollable block, Error its message, and every other
        // non-Idle state a progress spinner.
        if (aiState != AiAnalysisUiState.Idle) {
            // Both tapping outside and the close button call dismissAiResult, so the dialog goes
            // away only through the view model's state.
            AlertDialog(
                onDismissRequest = viewModel::dismissAiResult,
                confirmButton = { TextButton(onClick = viewModel::dismissAiResult) { Text("بستن") } },
                title = { Text("تحلیل هوش مصنوعی") },
                text = {
                    when (val ai = aiState) {
                        is AiAnalysisUiState.Success -> Text(ai.text, Modifier.verticalScroll(rememberScrollState()))
                        is AiAnalysisUiState.Error -> Text(ai.message)
                        else -> CircularProgressIndicator()
                    }
                }
            )
        }
    }
}
