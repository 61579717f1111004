package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** The scheme used without dynamic colour: the fixed light or dark scheme with the seed as primary. */
object ColorSchemeSource {
    fun colorScheme(seedColor: Int, isDark: Boolean): ColorScheme =
        (if (isDark) DarkColorScheme else LightColorScheme).copy(primary = Color(seedColor))
}
