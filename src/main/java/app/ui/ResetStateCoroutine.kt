/*
 * Detects taps in the given pointer input scope and does nothing with them.
 */
package app.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class ResetStateCoroutine {
    suspend fun start(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = {})
    }
}
