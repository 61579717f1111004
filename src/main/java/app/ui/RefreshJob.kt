/*
 * Waits for taps on the pointer input and ignores each one.
 */
package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.RefreshJob() = detectTapGestures(
    onTap = { }
)
