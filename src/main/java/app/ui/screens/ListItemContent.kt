/*
 * Renders one lazy-list row by kind: 0 casts items[index] to ChatMessage and draws a bubble, and
 * any other kind draws a FaqItem card.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.presentation.jobs.ChatMessage
import app.ui.components.FaqItemCard

@Composable
internal fun LazyItemScope.ListItemContent(kind: Int, items: List<*>, index: Int) {
    when (kind) {
        0 -> ChatMessageBubble(items[index] as ChatMessage)
        else -> FaqItemCard(items[index] as FaqItem)
    }
}
