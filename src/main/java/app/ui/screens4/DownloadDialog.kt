/*
 * One AppUpdateUiState drives the whole dialog: its phase picks the extra body line and the
 * confirm button, while mandatory and the Verifying phase together decide whether it can be
 * dismissed. Every button calls a caller-supplied callback directly, so moving between phases is
 * up to the caller, and the dialog only reflects the next state it receives.
 */
package app.ui.screens4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import app.presentation.jobs.AppUpdateUiState
import app.presentation.jobs.RetryAction
import app.presentation.jobs.UpdatePhase

/**
 * The update dialog (AppScreensKt.DownloadDialog in plain form): nothing while no version is
 * offered; otherwise the version and its notes, the download's progress, and the step's button.
 * A mandatory update, or one being verified, can't be dismissed.
 */
@Composable
fun DownloadDialog(
    state: AppUpdateUiState,
    onDismiss: () -> Unit,
    onDownload: () -> Unit,
    onInstall: () -> Unit,
    onOpenSettings: () -> Unit,
    onRetry: () -> Unit,
    onOpenDownloadPage: () -> Unit,
) {
    val release = state.info ?: return
    // Either early return composes nothing, so the dialog leaves the screen; Idle hides it even
    // while a release is known.
    if (state.phase == UpdatePhase.Idle) return
    // For example, an optional update in Verifying is busy, and so is a mandatory one in any
    // phase; busy turns off back press, outside taps, onDismissRequest and the later button.
    val busy = state.mandatory || state.phase == UpdatePhase.Verifying
    val dismissible = !busy
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        properties = DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible),
        title = { Text("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f ${release.versionName}") },
        text = {
            Column {
                Text(release.notes)
                when (state.phase) {
                    UpdatePhase.Downloading -> {
                        // Copied to a local val so the null check smart-casts inside the progress
                        // lambda; a null progress shows the indeterminate bar instead.
                        val progress = state.downloadProgress
                        if (progress != null) {
                            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
                        } else {
                            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                        }
                    }
                    UpdatePhase.Verifying -> Text("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u0641\u0627\u06cc\u0644\u2026")
                    // A null message shows an empty line.
                    UpdatePhase.Error -> Text(state.message.orEmpty())
                    else -> {}
                }
            }
        },
        confirmButton = {
            when (state.phase) {
                // Phases not listed here, such as Downloading and Verifying, leave the confirm
                // slot empty.
                UpdatePhase.Available -> TextButton(onClick = onDownload) { Text("\u062f\u0627\u0646\u0644\u0648\u062f") }
                UpdatePhase.ReadyToInstall -> TextButton(onClick = onInstall) { Text("\u0646\u0635\u0628") }
                // Installing unknown apps is allowed in the system settings; a resume then installs.
                UpdatePhase.NeedsPermission -> TextButton(onClick = onOpenSettings) { Text("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a") }
                UpdatePhase.Error -> Row {
                    // The download page is offered when the install failed or the update is mandatory.
                    if (state.retry == RetryAction.Install || state.mandatory) {
                        TextButton(onClick = onOpenDownloadPage) { Text("\u0635\u0641\u062d\u0647\u0654 \u062f\u0627\u0646\u0644\u0648\u062f") }
                    }
                    TextButton(onClick = onRetry) { Text("\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f") }
                }
                else -> {}
            }
        },
        dismissButton = {
            if (dismissible) TextButton(onClick = onDismiss) { Text("\u0628\u0639\u062f\u0627\u064b") }
        },
    )
}
