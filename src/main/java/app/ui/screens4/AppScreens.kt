package app.ui.screens4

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
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.screens.TimerScreenContent
import com.solbetro.app.presentation.viewmodel.TimerViewModel

object AppScreens {
    /** Route timer/{subjectId}. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun timerScreen(subjectId: Long, onBack: () -> Unit, viewModel: TimerViewModel = hiltViewModel()) {
        // A zero or negative subject id leaves the timer untouched.
        LaunchedEffect(subjectId) {
            if (subjectId > 0) viewModel.startTimer(subjectId)
        }
        val state = viewModel.uiState.collectAsState()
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

    // placeholder until the bug_report screen merges
    @Composable
    fun appTopBar(onBack: () -> Unit) {
        Text("bug_report")
    }
}
