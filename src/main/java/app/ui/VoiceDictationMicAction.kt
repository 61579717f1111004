/*
 * Handles a microphone tap. If the record-audio permission is already granted, it starts recording
 * through ScreenUtils.startRecording with the given states; otherwise it launches the permission
 * request.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.ui.screens3.ScreenUtils

/** Starts dictation when the microphone permission is granted, otherwise requests it. */
class VoiceDictationMicAction(
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val recorderState: MutableState<Any?>,
    private val audioFileState: MutableState<Any?>,
    private val isRecording: MutableState<Boolean>,
    private val onRecordingChange: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val context = this.context
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            ScreenUtils.startRecording(context, recorderState, audioFileState, isRecording, onRecordingChange)
        } else {
            // Only the request is launched here, so recording does not start in this call. What
            // happens after the user answers is up to the launcher's result callback.
            permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }
    }
}
