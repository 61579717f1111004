/*
 * Calls startDownload on each tap detected in the given pointer input scope; start suspends while
 * detection runs.
 */
package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class DownloadStartCoroutine(
    val startDownload: () -> Unit
) {
    suspend fun start(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { startDownload() })
    }
}
