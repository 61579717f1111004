package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * One drawer entry, drawn selected while currentRoute is its route. A locked entry shows a lock;
 * a badge count above 0 is shown at the end.
 */
@Composable
fun DrawerItem(
    icon: ImageVector,
    label: String,
    route: String,
    currentRoute: String,
    onClick: () -> Unit,
    tint: Color,
    locked: Boolean = false,
    badge: Int? = null,
) {
    NavigationDrawerItem(
        label = { Text(label) },
        selected = route == currentRoute,
        onClick = onClick,
        modifier = Modifier.padding(vertical = 2.dp),
        icon = { Icon(icon, contentDescription = null, tint = tint) },
        badge = {
            if (locked) {
                Icon(Icons.Filled.Lock, contentDescription = null)
            } else if (badge != null && badge > 0) {
                Badge { Text(badge.toString()) }
            }
        },
    )
}
