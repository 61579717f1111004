/*
 * Shows the room list's placeholder state in one of two modes. Mode 0 draws a spinner while
 * loading with no items, a no-rooms message once loading ends with no items, and nothing when
 * items exist. Mode 1 wraps a mode 0 instance in AnimatedVisibility so that this content fades and
 * slides in.
 */
package app.ui.screens

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * kind 0: نشانگر بارگذاری یا پیام خالی بودن فهرست روم‌ها؛ kind 1: همان محتوا با انیمیشن ورود و خروج.
 */
internal class ItemListContent(
    private val loadingState: MutableState<Boolean>,
    private val itemsState: MutableState<List<Any>>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        // The argument is ignored in both modes, and mode 1 only forwards its own scope.
        when (kind) {
            // Loading while items are already present shows neither the spinner nor the message.
            0 -> if (loadingState.value && itemsState.value.isEmpty()) {
                Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else if (itemsState.value.isEmpty()) {
                Text(
                    "رومی پیدا نشد",
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            else -> {
                // The offset it / 4 starts the content a quarter of its height lower, for example
                // 50 px for a 200 px tall block, and slides it up while fading in over 250 ms.
                val bodyEnter = fadeIn(tween(250)) + slideInVertically(tween(250)) { it / 4 }
                val bodyExit = fadeOut(tween(150))
                androidx.compose.animation.AnimatedVisibility(
                    visible = true,
                    enter = bodyEnter,
                    exit = bodyExit,
                ) {
                    ItemListContent(loadingState, itemsState, 0)(this)
                }
            }
        }
    }

}
