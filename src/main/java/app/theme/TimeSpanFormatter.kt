package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Theme colours of the stats cards that follow the colour scheme. */
object TimeSpanFormatter {
    @Composable
    fun iconTint(): Color = MaterialTheme.colorScheme.secondary
}
