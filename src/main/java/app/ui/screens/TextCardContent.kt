/*
 * Two composables show a text message with an action. TextCardContent lays out an error-tinted
 * icon, the text and a TextButton inside a caller's Column. TextItemContent passes the same text
 * and action to MessageItem for use as a lazy-list item.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.MessageItem
import app.ui.icons.ErrorIcon

/**
 * action is not wrapped; each button click calls it directly, so the caller decides what a click
 * does.
 */
@Composable
internal fun ColumnScope.TextCardContent(
    text: String,
    action: () -> Unit
) {
    Column(modifier = Modifier.padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                ErrorIcon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.error
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text,
                color = MaterialTheme.colorScheme.onErrorContainer,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The button's label comes from the shared ActionButtonContent value rather than from
        // text, so the button content does not change with the message.
        TextButton(onClick = action, content = ActionButtonContent)
    }
}

/**
 * The LazyItemScope receiver means this can only be called inside a lazy list item. All rendering
 * is handed to MessageItem.
 */
@Composable
internal fun LazyItemScope.TextItemContent(
    text: String,
    action: () -> Unit
) {
    MessageItem(text, action)
}
