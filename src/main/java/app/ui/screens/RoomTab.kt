package app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

/** The room page's two tabs (RoomTabs): the room board, and the members with the activity log. */
enum class RoomTab(val label: String, val icon: ImageVector) {
    LEADERBOARD("رتبه‌بندی", Icons.Filled.Star),
    MEMBERS("اعضا", Icons.Filled.Person),
}
