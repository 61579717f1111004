/*
 * Waits for taps and calls onTap only if enabled was true when this started.
 */
package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.ProgressAnimationJob(
    enabled: Boolean,
    onTap: () -> Unit
) = detectTapGestures(
    onTap = {
        if (enabled) onTap()
    }
)
