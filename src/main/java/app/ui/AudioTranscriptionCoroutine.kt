/*
 * Runs one transcription of the recorded file as a suspend block: success text goes to onText and
 * a failure's message to a long toast. Afterwards it clears the transcribing flag, reports
 * recording as stopped and deletes the file.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.data.ChatFailure
import app.data.ChatSuccess
import app.data.ChatResult as FetcherResult
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** Transcribes the recorded file, reports the text or the error, then deletes the file. */
class AudioTranscriptionCoroutine(
    private val transcribe: suspend (String) -> FetcherResult,
    private val audioFile: File,
    private val onText: (String) -> Unit,
    private val context: Context,
    private val transcribing: MutableState<Boolean>,
    private val onRecordingChange: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = transcribe(audioFile.absolutePath)
        if (result is ChatSuccess) {
            onText(result.text)
        } else {
            // Any result other than the two known cases throws here, so the state reset and file
            // deletion below are skipped.
            if (result !is ChatFailure) {
                throw NoWhenBranchMatchedException()
            }
            Toast.makeText(context, result.error.message, Toast.LENGTH_LONG).show()
        }

        transcribing.value = false
        onRecordingChange(false)

        // A failing delete is swallowed, so the caller sees no error.
        runCatching {
            audioFile.delete()
        }
    }
}
