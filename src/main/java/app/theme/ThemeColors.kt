package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the fixed light and dark schemes (DynamicThemeKt), material3's baseline palette. */
object ThemeColors {
    val lightPrimary = Color(0xFF6750A4)
    val lightOnPrimary = Color(0xFFFFFFFF)
    val lightPrimaryContainer = Color(0xFFEADDFF)
    val lightOnPrimaryContainer = Color(0xFF21005D)
    val lightSecondary = Color(0xFF625B71)
    val lightOnSecondary = Color(0xFFFFFFFF)
    val lightSecondaryContainer = Color(0xFFE8DEF8)
    val lightOnSecondaryContainer = Color(0xFF1D192B)
    val lightBackground = Color(0xFFFEF7FF)
    val lightOnBackground = Color(0xFF1D1B20)
    val lightSurface = Color(0xFFFEF7FF)
    val lightOnSurface = Color(0xFF1D1B20)
    val lightSurfaceVariant = Color(0xFFE7E0EC)
    val lightOnSurfaceVariant = Color(0xFF49454F)
    val lightError = Color(0xFFB3261E)
    val lightOnError = Color(0xFFFFFFFF)
    val lightErrorContainer = Color(0xFFF9DEDC)
    val lightOnErrorContainer = Color(0xFF410E0B)

    val darkPrimary = Color(0xFFD0BCFF)
    val darkOnPrimary = Color(0xFF381E72)
    val darkPrimaryContainer = Color(0xFF4F378B)
    val darkOnPrimaryContainer = Color(0xFFEADDFF)
    val darkSecondary = Color(0xFFCCC2DC)
    val darkOnSecondary = Color(0xFF332D41)
    val darkSecondaryContainer = Color(0xFF4A4458)
    val darkOnSecondaryContainer = Color(0xFFE8DEF8)
    val darkBackground = Color(0xFF141218)
    val darkOnBackground = Color(0xFFE6E0E9)
    val darkSurface = Color(0xFF141218)
    val darkOnSurface = Color(0xFFE6E0E9)
    val darkSurfaceVariant = Color(0xFF49454F)
    val darkOnSurfaceVariant = Color(0xFFCAC4D0)
    val darkError = Color(0xFFF2B8B5)
    val darkOnError = Color(0xFF601410)
    val darkErrorContainer = Color(0xFF8C1D18)
    val darkOnErrorContainer = Color(0xFFF9DEDC)

    /** The seeds of the theme colour choices (settings' themeIndex); the first is the fixed schemes' own. */
    val themeSeeds = listOf(lightPrimary, Color(0xFF2E7D32), Color(0xFF1565C0), Color(0xFFE65100))
}
