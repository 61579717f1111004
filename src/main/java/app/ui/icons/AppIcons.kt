package app.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the stats cards. */
object AppIcons {
    fun trend(): ImageVector = Icons.AutoMirrored.Filled.TrendingUp

    fun weekIcon(): ImageVector = Icons.Filled.DateRange
}
