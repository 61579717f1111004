package app.ui.flashcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.note.model.GeneratedCard
import app.presentation.jobs.CardStatus
import app.ui.screens.NoteFlashcardGenBottomBar
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel

/** The note_flashcard_gen route (MainRouteContent kind 7), which no file of the tree holds. */
object FlashcardStatus {
    /** Generates [count] cards for each of the notes [noteIds]; [onOpenFlashcards] follows a save. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun flashcardStatus(noteIds: List<Long>, count: Int, onBack: () -> Unit, onOpenFlashcards: () -> Unit) {
        val viewModel: NoteFlashcardGenViewModel = hiltViewModel()
        val state = viewModel.state.collectAsState()
        // The generated card being edited, as its note's id and its place in that note's cards.
        val editing = remember { mutableStateOf<Pair<Long, Int>?>(null) }
        LaunchedEffect(viewModel) { viewModel.start(noteIds, count) }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("ساخت فلش‌کارت") },
                    navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back") } }
                )
            },
            bottomBar = { NoteFlashcardGenBottomBar(state, viewModel) }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (state.value.hasApiKey == false) item { Text("کلید Gemini در تنظیمات ثبت نشده است.") }
                if (state.value.savedCount != null) item { TextButton(onClick = onOpenFlashcards) { Text("فلش‌کارت‌ها") } }
                items(state.value.rows, key = { it.noteId }) { row ->
                    Column {
                        Text("${row.noteTitle} · ${row.lessonName}", style = MaterialTheme.typography.titleSmall)
                        row.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                        if (row.status == CardStatus.FAILED) TextButton(onClick = { viewModel.retryNote(row, count) }) { Text("تلاش دوباره") }
                        row.cards.forEachIndexed { index, card ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text("${card.front} — ${card.back}", style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(1f))
                                IconButton(onClick = { editing.value = row.noteId to index }) {
                                    Icon(Icons.Filled.Edit, contentDescription = "ویرایش کارت")
                                }
                            }
                        }
                    }
                }
            }
        }
        editing.value?.let { (noteId, index) ->
            state.value.rows.firstOrNull { it.noteId == noteId }?.cards?.getOrNull(index)?.let { card ->
                EditGeneratedCardDialog(card, onDismiss = { editing.value = null }) { front, back ->
                    viewModel.updateCardsById(noteId) { cards -> cards.mapIndexed { i, c -> if (i == index) c.copy(front = front, back = back) else c } }
                    editing.value = null
                }
            }
        }
    }

    /** Edits a generated card's front and back before it is saved; an empty front is refused. */
    @Composable
    private fun EditGeneratedCardDialog(card: GeneratedCard, onDismiss: () -> Unit, onSave: (String, String) -> Unit) {
        val front = remember { mutableStateOf(card.front) }
        val back = remember { mutableStateOf(card.back) }
        AlertDialog(
            onDismissRequest = onDismiss,
            modifier = Modifier.padding(24.dp),
            properties = DialogProperties(usePlatformDefaultWidth = false),
            title = { Text("ویرایش کارت") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = front.value,
                        onValueChange = { front.value = it },
                        modifier = Modifier.fillMaxWidth().testTag("gen_card_front"),
                        label = { Text("روی کارت") },
                        isError = front.value.isBlank(),
                        supportingText = { if (front.value.isBlank()) Text("روی کارت نباید خالی باشد.") }
                    )
                    OutlinedTextField(
                        value = back.value,
                        onValueChange = { back.value = it },
                        modifier = Modifier.fillMaxWidth().testTag("gen_card_back"),
                        label = { Text("پشت کارت") }
                    )
                }
            },
            confirmButton = {
                TextButton(onClick = { onSave(front.value.trim(), back.value.trim()) }, enabled = front.value.isNotBlank()) { Text("تأیید") }
            },
            dismissButton = { TextButton(onClick = onDismiss) { Text("انصراف") } }
        )
    }
}
