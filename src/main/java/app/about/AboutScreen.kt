/*
 * Renders the about page as a Scaffold with a back button that calls onBack, and a centred column
 * below it. The installed version is read from the package manager on each composition, and the
 * update button only calls onCheckUpdate. Two separate states drive the text under the button. The
 * passed AppUpdateUiState names an offered version, but only in the Available phase. The check
 * state collected from the activity-scoped AppUpdateViewModel shows how a user-started check is
 * going. The contact buttons come last, each bound to a LinkOpener by its list index.
 */
package app.about

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.presentation.jobs.AppUpdateUiState
import app.presentation.jobs.UpdateCheckChecking
import app.presentation.jobs.UpdateCheckFailed
import app.presentation.jobs.UpdateCheckUpToDate
import app.presentation.jobs.UpdatePhase
import app.ui.screens.LinkOpener
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel

/**
 * The about page: the app's name and installed version, and the update check. An offered version
 * is named under the button; the update dialog takes it from there. A check the user starts shows
 * its state there too: checking, up to date, or failed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(onBack: () -> Unit, state: AppUpdateUiState, onCheckUpdate: () -> Unit) {
    // The context must be the hosting ComponentActivity, because the cast below throws
    // ClassCastException otherwise; each LinkOpener gets the same context.
    val context = LocalContext.current
    // Flags 0 asks for no extra package data; versionName may be null, and the string template
    // then prints the word null.
    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    // onCheckUpdate starts the check on the activity's AppUpdateViewModel, whose state shows here.
    val checkState = hiltViewModel<AppUpdateViewModel>(context as ComponentActivity).checkState.collectAsState().value
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("\u062f\u0631\u0628\u0627\u0631\u0647 \u0645\u0627") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back") }
                },
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text("Smart Planner", style = MaterialTheme.typography.headlineSmall)
            Text("\u0646\u0633\u062e\u0647 $versionName")
            // The button only forwards to onCheckUpdate; the text it leads to comes from
            // checkState below, not from anything this button sets.
            Button(onClick = onCheckUpdate) { Text("\u0628\u0631\u0631\u0633\u06cc \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc") }
            // Taken into a local val so the null check below can smart-cast it, which repeated
            // reads of a property might not allow.
            val info = state.info
            // Both conditions must hold: an Available phase with no info shows nothing, and info
            // in any other phase is ignored.
            if (state.phase == UpdatePhase.Available && info != null) {
                Text("\u0646\u0633\u062e\u0647 ${info.versionName} \u0622\u0645\u0627\u062f\u0647 \u0627\u0633\u062a")
            }
            // UpdateCheckFailed is matched with is, so any instance counts, while the other two
            // are compared by equality; any other state, such as an idle one, adds no text.
            when (checkState) {
                UpdateCheckChecking -> Text("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc\u2026")
                UpdateCheckUpToDate -> Text("\u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u0647\u200c\u0631\u0648\u0632 \u0627\u0633\u062a")
                is UpdateCheckFailed -> Text("\u0628\u0631\u0631\u0633\u06cc \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f")
                else -> {}
            }
            // The contact links: e-mail, Telegram channel and group, website (LinkOpener kinds 0 to 3).
            listOf("\u0627\u06cc\u0645\u06cc\u0644", "\u06a9\u0627\u0646\u0627\u0644 \u062a\u0644\u06af\u0631\u0627\u0645", "\u06af\u0631\u0648\u0647 \u062a\u0644\u06af\u0631\u0627\u0645", "\u0648\u0628\u200c\u0633\u0627\u06cc\u062a").forEachIndexed { kind, label ->
                TextButton(onClick = LinkOpener(context, kind)) { Text(label) }
            }
        }
    }
}
