/*
 * Shows one of three fixed pieces of dialog content, chosen by an integer index. Because the class
 * implements the composable function type, an instance can be passed wherever a `@Composable () ->
 * Unit` slot is expected, and calling it dispatches to one of the private composables below. The
 * companion object prebuilds the three instances with indexes 0, 1 and 2. Callers reuse those
 * shared objects instead of constructing new ones. The three bodies are an icon-and-text row, a
 * bold label and a plain paragraph.
 */
package app.crash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.screens3.ProfileScreen

class ErrorDialogContent(
    private val contentIndex: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Any index other than 0 or 1, including a negative one, falls to the warning content, so
        // index 2 and index 7 render the same thing.
        when (contentIndex) {
            0 -> ConnectionErrorContent()
            1 -> LogoutContent()
            else -> LogoutWarningContent()
        }
    }

    companion object {
        @JvmField
        val connectionErrorContent = ErrorDialogContent(0)

        @JvmField
        val logoutContent = ErrorDialogContent(1)

        @JvmField
        val logoutWarningContent = ErrorDialogContent(2)
    }
}

@Composable
private fun ConnectionErrorContent() {
    // Icon and message share the same tint.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription makes accessibility services treat the icon as decorative and
        // rely on the adjacent text.
        Icon(
            imageVector = ProfileScreen.offlineIcon(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.onSecondaryContainer
        )
        // The message is a literal in code rather than a string resource, so changing its wording
        // means editing this line.
        Text(
            text = "\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a \u2014 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0641\u0639\u0644\u0627\u064b \u0631\u0648\u06cc \u0647\u0645\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u0630\u062e\u06cc\u0631\u0647 \u0645\u06cc\u200c\u0634\u0648\u0646\u062f.",
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

@Composable
private fun LogoutContent() {
    // Only the weight is overridden; with no color set, the text takes the surrounding content
    // color, unlike the connection message.
    Text(
        text = "\u062e\u0631\u0648\u062c \u0627\u0632 \u062d\u0633\u0627\u0628",
        fontWeight = FontWeight.Bold
    )
}

@Composable
private fun LogoutWarningContent() {
    // No weight, color or style overrides, so everything comes from the enclosing theme and
    // container.
    Text(
        text = "\u0627\u0628\u062a\u062f\u0627 \u062a\u0644\u0627\u0634 \u0645\u06cc\u200c\u0634\u0648\u062f \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a\u0650 \u0627\u0631\u0633\u0627\u0644\u200c\u0646\u0634\u062f\u0647 \u0628\u0647 \u0633\u0631\u0648\u0631 \u0641\u0631\u0633\u062a\u0627\u062f\u0647 \u0634\u0648\u0646\u062f. \u0627\u06af\u0631 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u0628\u0627\u0634\u062f\u060c \u0627\u06cc\u0646 \u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0647\u0646\u06af\u0627\u0645 \u062e\u0631\u0648\u062c \u0627\u0632 \u0628\u06cc\u0646 \u0645\u06cc\u200c\u0631\u0648\u0646\u062f."
    )
}
