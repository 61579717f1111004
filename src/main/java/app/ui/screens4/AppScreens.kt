/*
 * Two route screens share one layout: a Scaffold whose top bar holds a title and a back arrow
 * wired to onBack. timerScreen starts the view model's timer for the route's subject and collects
 * its uiState. It hands that state, the subject colour, haptics and the view model to
 * TimerScreenContent, then invokes the result with the Scaffold padding. appTopBar keeps the
 * report form's subject, description and type in saveable state and its picked screenshots in a
 * list. It passes them, the picker and a fill check to FeedbackFormContent.
 */
package app.ui.screens4

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.screens.FeedbackFormContent
import app.ui.screens.TimerScreenContent
import com.solbetro.app.presentation.viewmodel.TimerViewModel

object AppScreens {
    /** Route timer/{subjectId}. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun timerScreen(subjectId: Long, onBack: () -> Unit, viewModel: TimerViewModel = hiltViewModel()) {
        // A zero or negative subject id leaves the timer untouched.
        LaunchedEffect(subjectId) {
            // The effect is keyed on subjectId, so recomposition alone never calls startTimer
            // again; only a different id restarts the block.
            if (subjectId > 0) viewModel.startTimer(subjectId)
        }
        // Each new uiState value recomposes both the title and the content, since both read
        // state.value.
        val state = viewModel.uiState.collectAsState()
        // Read during composition, because composition locals can't be read from click callbacks;
        // the content receives it as a plain value.
        val haptics = LocalHapticFeedback.current
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(state.value.subjectName) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            }
        ) { padding ->
            TimerScreenContent(state.value.subjectColor, haptics, viewModel, state)(padding)
        }
    }

    /** Route bug_report: the report form, sent by e-mail or Telegram (FeedbackSendAction). */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun appTopBar(onBack: () -> Unit) {
        val context = LocalContext.current
        val subject = rememberSaveable { mutableStateOf("") }
        val description = rememberSaveable { mutableStateOf("") }
        val reportType = rememberSaveable { mutableStateOf(0) }
        // A snapshot list, so add() recomposes the form; unlike the three fields above it is held
        // with remember, not rememberSaveable.
        val screenshots = remember { mutableStateListOf<Uri>() }
        // As MultiActionLambda case 3 adds a picked screenshot: at most 4.
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // A null uri means the picker was cancelled and nothing happens; with 3
                // screenshots the pick becomes the fourth, and with 4 it is dropped and the toast
                // shows.
                if (screenshots.size < 4) screenshots.add(uri)
                else Toast.makeText(context, "حداکثر ۴ اسکرین‌شات می‌توانی ارسال کنی", Toast.LENGTH_SHORT).show()
            }
        }
        // The last argument is true only when neither subject nor description is blank;
        // whitespace-only text counts as blank, and the check reruns on each recomposition.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("گزارش باگ و پیشنهاد", fontWeight = FontWeight.Bold) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "بازگشت")
                        }
                    }
                )
            }
        ) { padding ->
            FeedbackFormContent(
                padding, subject, description, screenshots, picker, reportType, context,
                subject.value.isNotBlank() && description.value.isNotBlank(),
            )
        }
    }
}
