/*
 * Stateless drawer pieces: a header row with the account entry and settings button, a collapsible
 * section, and a footer button. Every click handler and the expanded state come from the caller,
 * so these composables hold no state of their own. The header's clicks work only while
 * isDrawerOpen is true; section toggles and footer buttons are not gated by it.
 */
package app.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * The drawer's top row: the account (opens the profile) and the settings button. hasAccess marks
 * the online features as open; a guest is shown as such.
 */
@Composable
fun DrawerHeader(
    isDrawerOpen: Boolean,
    hasAccess: Boolean,
    isAuthenticated: Boolean,
    isGuest: Boolean,
    onProfileClick: () -> Unit,
    onSettingsClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the account entry all the leftover width, pushing the settings button
        // to the end.
        Row(
            modifier = Modifier.weight(1f).clickable(enabled = isDrawerOpen, onClick = onProfileClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.AccountCircle, contentDescription = null)
            Spacer(Modifier.width(8.dp))
            // The first label needs both isAuthenticated and not isGuest; an authenticated guest
            // still gets the second.
            Text(
                if (isAuthenticated && !isGuest) "\u062d\u0633\u0627\u0628 \u0645\u0646" else "\u0645\u0647\u0645\u0627\u0646",
                style = MaterialTheme.typography.titleMedium,
            )
            // The badge depends on hasAccess alone, so a guest with access also shows it.
            if (hasAccess) {
                Spacer(Modifier.width(6.dp))
                Icon(Icons.Filled.WorkspacePremium, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            }
        }
        // The button is disabled while the drawer is closed, like the account entry, so a hidden
        // drawer ignores taps.
        IconButton(onClick = onSettingsClick, enabled = isDrawerOpen) {
            Icon(Icons.Filled.Settings, contentDescription = "settings")
        }
    }
}

/** A titled drawer group whose items show while it is expanded; tapping the title toggles it. */
@Composable
fun DrawerSection(
    title: String,
    icon: ImageVector,
    expanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column {
        // The whole row toggles the section; the caller must flip expanded in onToggle or nothing
        // changes.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null)
            Spacer(Modifier.width(10.dp))
            Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            Icon(if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, contentDescription = null)
        }
        // Collapsed content is not composed at all, so any state remembered inside it resets on
        // the next expand.
        if (expanded) {
            // spacedBy(0.dp) adds no gap, so items set their own spacing.
            Column(verticalArrangement = Arrangement.spacedBy(0.dp), content = content)
        }
    }
}

/** One of the footer's buttons (sign in or out, theme toggle). */
@Composable
fun DrawerFooterButton(
    icon: ImageVector,
    label: String,
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // color tints both the icon and the label; modifier has no default, so every caller must pass
    // one.
    OutlinedButton(onClick = onClick, modifier = modifier) {
        Icon(icon, contentDescription = null, tint = color)
        Spacer(Modifier.width(6.dp))
        Text(label, color = color)
    }
}
