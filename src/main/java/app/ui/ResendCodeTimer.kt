/*
 * Runs as a suspend block. If recording is on at the start, it resets the elapsed counter and
 * raises it by one each second up to 180, then stops the recording through
 * ScreenUtils.stopRecording with the same states and callbacks it was built with.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.ChatResult as FetcherResult
import app.ui.screens3.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Counts the recording time in seconds and stops the recording after 180 seconds. */
class ResendCodeTimer(
    private val isRecording: MutableState<Boolean>,
    private val elapsedSeconds: MutableState<Int>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val recorderState: MutableState<Any?>,
    private val audioFileState: MutableState<Any?>,
    private val onRecordingChange: (Boolean) -> Unit,
    private val transcribing: MutableState<Boolean>,
    private val transcribe: suspend (String) -> FetcherResult,
    private val onText: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(timerScope: CoroutineScope) {
        // Recording state is read only here. The loop below does not check it again and ends only
        // at 180 or when the coroutine is cancelled, since delay is cancellable.
        if (!isRecording.value) {
            return
        }
        elapsedSeconds.value = 0
        while (elapsedSeconds.value < 180) {
            delay(1000L)
            elapsedSeconds.value = elapsedSeconds.value + 1
        }
        ScreenUtils.stopRecording(
            context,
            scope,
            recorderState,
            audioFileState,
            isRecording,
            onRecordingChange,
            transcribing,
            transcribe,
            onText,
            false,
        )
    }
}
