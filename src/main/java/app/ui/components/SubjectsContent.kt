package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.jobs.NotesUiState
import app.ui.screens.Closed
import app.ui.screens.UiMarker

/** The tag editor: each tag with its note count, a field to rename it and a delete button, and a field for a new tag. */
@Composable
fun SubjectsContent(
    state: NotesUiState,
    onCreateTag: (String) -> Unit,
    onRenameTag: (Long, String) -> Unit,
    onDeleteTag: (Long, String) -> Unit,
    onTagEditChange: (UiMarker) -> Unit
) {
    Column(modifier = Modifier.fillMaxSize().padding(12.dp)) {
        state.tags.forEach { tag ->
            var name by remember(tag.id, tag.name) { mutableStateOf(tag.name) }
            Row {
                OutlinedTextField(name, { name = it }, label = { Text("#${tag.name} (${tag.noteCount})") }, modifier = Modifier.weight(1f))
                TextButton(onClick = { onRenameTag(tag.id, name) }) { Text("تغییر نام") }
                IconButton(onClick = { onDeleteTag(tag.id, tag.name) }) {
                    Icon(Icons.Filled.Delete, "حذف برچسب", Modifier.size(18.dp), tint = MaterialTheme.colorScheme.error)
                }
            }
        }
        var newTag by remember { mutableStateOf("") }
        Row {
            OutlinedTextField(newTag, { newTag = it }, label = { Text("برچسب تازه") }, modifier = Modifier.weight(1f))
            TextButton(onClick = {
                onCreateTag(newTag)
                newTag = ""
            }) { Text("افزودن") }
        }
        TextButton(onClick = { onTagEditChange(Closed) }) { Text("بازگشت") }
    }
}
