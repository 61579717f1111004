/*
 * Shows the read-only body of one note in a vertically scrolling column. The column holds a header
 * with the subject icon and name beside a title, the tags as a sideways-scrolling strip of pills,
 * a divider, the note text, and then any attached image files. Tags are read from the NoteItem
 * outline while the text is read from the Note, so the caller must pass two objects that describe
 * the same note. Attachments are read through a MutableState, so assigning a new list to its value
 * recomposes the image section. When header is null, fixed fallback text stands in for the subject
 * icon and name.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.presentation.jobs.NoteItem
import app.study.model.Note
import app.study.model.Subject
import coil.compose.AsyncImage
import java.io.File

@Composable
fun NoteDetailContent(
    outline: NoteItem,
    note: Note,
    accentColor: Color,
    header: Subject?,
    title: String,
    attachments: MutableState<List<File>>
) {
    // The whole column scrolls, so long text or many images stay reachable, and
    // rememberScrollState keeps the scroll position across recompositions. spacedBy(10dp) puts a
    // fixed gap between every direct child, including the spacers below.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(top = 4.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Header row: icon + subject + title
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A 28dp rounded tile behind the subject icon, filled with the accent color at 18%
            // opacity.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(accentColor.copy(alpha = 0.18f)),
                contentAlignment = Alignment.Center
            ) {
                // The emoji fallback is shown when header is null.
                Text(text = header?.icon ?: "📝", fontSize = 14.sp)
            }
            Spacer(Modifier.width(8.dp))
            // A fixed fallback name is used when no subject is given. The name is drawn bold in
            // the accent color so it matches the tile.
            Text(
                text = header?.name ?: "بدون درس",
                color = accentColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }

        // Tag pills
        if (outline.tags.isNotEmpty()) {
            // This row has its own horizontal scroll state, so many tags extend sideways instead
            // of wrapping. The whole row is skipped when there are no tags, so it leaves no empty
            // gap.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each tag becomes a rounded pill whose text is its name prefixed with "# ".
                outline.tags.forEach { tag ->
                    Text(
                        text = "# ${tag.name}",
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.4f))
                            .padding(horizontal = 8.dp, vertical = 3.dp),
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }

        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.3f))

        // Note content
        val content = note.content
        // isBlank is true for both "" and whitespace-only text such as "   ", so either case shows
        // the fixed placeholder sentence instead of an empty block.
        Text(
            text = if (content.isBlank()) "متن نکته خالی است." else content,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )

        // Attachments
        if (attachments.value.isNotEmpty()) {
            // This adds 4dp on top of the column's 10dp spacing before the first image.
            Spacer(Modifier.height(4.dp))
            // One Coil AsyncImage is drawn per File, in list order. FillWidth scales each image to
            // the full width and takes its height from the aspect ratio. The null
            // contentDescription means accessibility services do not announce the images.
            attachments.value.forEach { f ->
                AsyncImage(
                    model = f,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                    contentScale = ContentScale.FillWidth
                )
            }
        }

        // A trailing gap so the last item does not sit flush against the bottom edge when scrolled
        // to the end.
        Spacer(Modifier.height(6.dp))
    }
}
