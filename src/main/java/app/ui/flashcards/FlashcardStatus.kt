package app.ui.flashcards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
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
                        row.cards.forEach { Text("${it.front} — ${it.back}", style = MaterialTheme.typography.bodySmall) }
                    }
                }
            }
        }
    }
}
