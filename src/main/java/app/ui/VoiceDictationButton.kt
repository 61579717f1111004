package app.ui

import android.media.MediaRecorder
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.data.ChatResult
import app.ui.screens3.ScreenUtils

/**
 * Voice dictation for an editor's text: the mic records (asking for the microphone first), stop has
 * Gemini transcribe the recording through [transcribe] and hands the text to [onText], close
 * discards it. Recording stops by itself after 180 seconds (ResendCodeTimer).
 */
@Composable
fun VoiceDictationButton(transcribe: suspend (String) -> ChatResult, onText: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val recorder = remember { mutableStateOf<Any?>(null) }
    val audioFile = remember { mutableStateOf<Any?>(null) }
    val isRecording = remember { mutableStateOf(false) }
    val transcribing = remember { mutableStateOf(false) }
    val elapsedSeconds = remember { mutableStateOf(0) }
    val onRecordingChange: (Boolean) -> Unit = {}
    // microphonePermissionRequester's result (PermissionAndListContent.kt), written here.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            ScreenUtils.startRecording(context, recorder, audioFile, isRecording, onRecordingChange)
        } else {
            Toast.makeText(context, "برای ضبط صدا به مجوز میکروفون نیاز است.", Toast.LENGTH_LONG).show()
        }
    }
    LaunchedEffect(isRecording.value) {
        ResendCodeTimer(isRecording, elapsedSeconds, context, scope, recorder, audioFile, onRecordingChange, transcribing, transcribe, onText).invoke(this)
    }
    DisposableEffect(Unit) { onDispose { (recorder.value as MediaRecorder?)?.release() } }
    // The two stop buttons are ResetPasswordAction's kinds 0 (discard) and 1 (transcribe).
    fun stop(discard: Boolean) = ScreenUtils.stopRecording(
        context, scope, recorder, audioFile, isRecording, onRecordingChange, transcribing, transcribe, onText, discard
    )
    Row(verticalAlignment = Alignment.CenterVertically) {
        when {
            transcribing.value -> CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            isRecording.value -> {
                val seconds = elapsedSeconds.value
                Text("${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}")
                IconButton(onClick = { stop(true) }) { Icon(Icons.Filled.Close, contentDescription = "لغو ضبط") }
                IconButton(onClick = { stop(false) }) { Icon(Icons.Filled.Stop, contentDescription = "پایان ضبط") }
            }
            else -> IconButton(onClick = VoiceDictationMicAction(context, permission, recorder, audioFile, isRecording, onRecordingChange)) {
                Icon(Icons.Filled.Mic, contentDescription = "دیکته با صدا")
            }
        }
    }
}
