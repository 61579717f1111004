/*
 * Builds the body of the app-update dialog as a vertically scrolling column: a heading, the
 * version badge, an optional download size, an optional release-notes card, a source note, an
 * optional mandatory-update message, then the progress bar and the download controls. Version
 * name, size and notes are read from downloadState. The phase and mandatory flag are read from
 * updateInfo, which is also passed whole to UpdateProgressBar and UpdateDownloadUI. The close
 * button is laid over the column only when dismissible is true, and it shares onDismiss with the
 * download controls.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import updatecomponents.UpdateDownloadUI
import updatecomponents.UpdateProgressBar
import updatecomponents.VersionBadge
import updatecomponents.humanBytes
import app.study.model.AppUpdateInfo
import app.presentation.jobs.AppUpdateUiState
import updatestate.DownloadPhase

/**
 * The only state kept here is the scroll position, so each recomposition shows the current
 * downloadState and updateInfo as passed in.
 */
@Composable
internal fun UpdateDialogContent(
    dismissible: Boolean,
    onDismiss: () -> Unit,
    downloadState: AppUpdateInfo,
    updateInfo: AppUpdateUiState,
    onUpdate: () -> Unit,
    onLater: () -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onOpenStore: () -> Unit
) {
    // The Box lets the close button sit over the top-end corner of the column instead of taking a
    // row of its own.
    Box(Modifier.Companion.fillMaxWidth(1f)) {
        // the whole content scrolls inside the card
        Column(
            Modifier.Companion.fillMaxWidth(1f).verticalScroll(rememberScrollState())
                .padding(start = 24.dp, top = 28.dp, end = 24.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            // Marked as a heading in semantics so accessibility services can jump to it; the
            // horizontal padding narrows the centred title within the column.
            Text(
                "بروزرسانی اپ",
                modifier = Modifier.Companion.padding(horizontal = 20.dp).semantics { heading() },
                fontWeight = FontWeight.ExtraBold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.Companion.height(16.dp))

            // Version badge
            VersionBadge(
                downloadState.versionName
            )

            // Size line (if provided)
            if (downloadState.sizeBytes > 0L) {
                // A size of zero or below counts as unknown and drops the whole line; a positive
                // count is formatted by humanBytes.
                Spacer(Modifier.Companion.height(12.dp))
                Text(
                    "حجم دانلود: ${humanBytes(downloadState.sizeBytes)}",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // Empty or whitespace-only notes hide both the header and the card, so an empty card
            // is never drawn.
            if (!downloadState.notes.isBlank()) {
                Spacer(Modifier.Companion.height(16.dp))
                Text(
                    "تغییرات این نسخه",
                    modifier = Modifier.Companion.fillMaxWidth(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium
                )
                Spacer(Modifier.Companion.height(6.dp))

                // Notes card
                Surface(
                    modifier = Modifier.Companion.fillMaxWidth(1f),
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerLowest
                ) {
                    // Notes are shown as given; long notes make the column taller and are reached
                    // through its vertical scroll.
                    Text(
                        downloadState.notes,
                        modifier = Modifier.Companion.padding(16.dp),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            // source/verification note, hidden once the download failed
            if (updateInfo.phase != DownloadPhase.Error) {
                // The lock note is shown for every phase except Error and reappears as soon as the
                // phase changes away from Error.
                Spacer(Modifier.Companion.height(12.dp))
                Row(
                    Modifier.Companion.fillMaxWidth(1f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Companion.CenterVertically
                ) {
                    // The icon is decorative, so it has a null contentDescription and screen
                    // readers read only the text beside it.
                    Icon(
                        Icons.Filled.Lock,
                        contentDescription = null,
                        modifier = Modifier.Companion.size(13.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f)
                    )
                    Spacer(Modifier.Companion.width(4.dp))
                    Text(
                        "فایل از سایت رسمی برنامه دریافت و پیش از نصب بررسی می\u200cشود.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }

            // 🔒 Locked message for mandatory
            if (updateInfo.mandatory) {
                // Depends only on updateInfo.mandatory and is drawn in the primary colour. It is
                // independent of dismissible, which alone decides whether the close button
                // appears.
                Spacer(Modifier.Companion.height(14.dp))
                Text(
                    "این نسخه برای ادامه\u0654 استفاده از اپ لازم است.",
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium
                )
            }

            Spacer(Modifier.Companion.height(18.dp))

            // Receives the whole UI state and decides from it what to draw.
            UpdateProgressBar(updateInfo)

            Spacer(Modifier.Companion.height(14.dp))

            // The callbacks are passed through unchanged; apart from onDismiss, which the close
            // button also uses, nothing in this file calls them.
            UpdateDownloadUI(
                updateInfo,
                onDismiss,
                onUpdate,
                onLater,
                onCancel,
                onRetry,
                onOpenStore
            )
        }
        // Placed after the column, so it is drawn on top and receives taps in the corner before
        // the scrolling content.
        if (dismissible) {
            UpdateCloseButton(onDismiss)
        }
    }
}

/**
 * The BoxScope receiver provides align; TopEnd follows layout direction, so in a right-to-left
 * layout the button sits at the top-left.
 */
@Composable
private fun BoxScope.UpdateCloseButton(onDismiss: () -> Unit) {
    // Top-right close
    IconButton(
        onClick = onDismiss,
        modifier = Modifier.Companion.align(Alignment.Companion.TopEnd)
    ) {
        // Needs a content description because the icon is the button's only content.
        Icon(Icons.Filled.Close, contentDescription = "بستن")
    }
}
