/*
 * Draws one note as a card from a NoteItem and holds no state of its own: taps and long presses go
 * to the caller's callbacks, the two icon buttons report favourite toggling and deletion, and
 * selection and favourite status are read from the arguments on each composition.
 */
package app.notes.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.presentation.jobs.NoteItem

/** One note in the list: title, start of the text, subject, tags and image count. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NoteCard(
    item: NoteItem,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onToggleFavorite: () -> Unit,
    onDelete: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
    ) {
        Row(modifier = Modifier.padding(12.dp)) {
            // weight(1f) gives the text column all the width the two icon buttons leave.
            Column(modifier = Modifier.weight(1f)) {
                // Selection shows only as a "✓ " prefix on the title; the card itself looks the
                // same either way.
                Text((if (selected) "✓ " else "") + item.note.title, style = MaterialTheme.typography.titleMedium)
                // The note text is cut to two lines with an ellipsis.
                Text(item.note.content, maxLines = 2, overflow = TextOverflow.Ellipsis)
                // Parts that are null drop out: the subject name, tags as "#name" joined by a
                // Persian comma (only if there are any), and the image count only above zero; e.g.
                // no subject, tags a and b and 3 images give "#a، #b · 🖼 3".
                val details = listOfNotNull(
                    item.subject?.name,
                    item.tags.takeIf { it.isNotEmpty() }?.joinToString("، ") { "#$it" },
                    if (item.imageCount > 0) "🖼 ${item.imageCount}" else null
                )
                // With no subject, no tags and no images the details line is left out.
                if (details.isNotEmpty()) Text(details.joinToString(" · "), style = MaterialTheme.typography.bodySmall)
            }
            IconButton(onClick = onToggleFavorite) {
                // A filled heart for a favourite note, an outline otherwise.
                Icon(if (item.note.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder, contentDescription = "favorite")
            }
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, contentDescription = "delete") }
        }
    }
}
