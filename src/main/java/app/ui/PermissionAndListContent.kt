/*
 * Two factories that return lambdas instead of acting directly. One lambda is the result callback
 * for a microphone permission request. The other is a LazyListScope builder that emits one
 * ItemRowContent row per list element, keyed by MappingLambda(10).
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.audio.startVoiceRecording
import app.presentation.jobs.NotesUiState
import app.ui.screens.ItemRowContent
import app.ui.screens.MappingLambda

// MicrophonePermissionRequester: نتیجه‌ی درخواست مجوز میکروفون را هندل می‌کند.
fun microphonePermissionRequester(
    context: Context,
    first: MutableState<*>,
    second: MutableState<*>,
    third: MutableState<*>,
    onResult: (Any?) -> Unit
): (Boolean) -> Unit = { granted ->
    if (granted) {
        // Recording starts only on a grant, using the context, the three states and onResult
        // captured by the factory.
        startVoiceRecording(context, first, second, third, onResult)
    } else {
        // A denial only shows a long toast; nothing is recorded and onResult is not called.
        Toast.makeText(context, "برای ضبط صدا به مجوز میکروفون نیاز است.", Toast.LENGTH_LONG).show()
    }
}

// LazyColumnBuilder: آیتم‌های فهرست را داخل LazyColumn می‌سازد.
fun lazyColumnBuilder(
    items: ArrayList<Any?>,
    state: NotesUiState,
    onItemClick: (Any?) -> Unit,
    first: MutableState<*>,
    second: MutableState<*>
): LazyListScope.() -> Unit = {
    items(items, key = MappingLambda(10)) { item ->
        ItemRowContent(item, state, onItemClick, first, second)
    }
}
