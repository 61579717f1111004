package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * The scheme used without dynamic colour: the fixed light or dark scheme when the seed is its own
 * primary; any other seed becomes the primary (lightened in the dark scheme) and tints the containers,
 * background and surfaces, light tones of it in the light scheme and dark ones in the dark.
 */
object ColorSchemeSource {
    fun colorScheme(seedColor: Int, isDark: Boolean): ColorScheme {
        val fixed = if (isDark) DarkColorScheme else LightColorScheme
        val seed = Color(seedColor)
        if (seed == fixed.primary) return fixed
        val tone = { amount: Float -> lerp(if (isDark) Color.Black else Color.White, seed, amount) }
        return fixed.copy(
            primary = if (isDark) lerp(seed, Color.White, 0.5f) else seed,
            primaryContainer = tone(0.35f), secondaryContainer = tone(0.25f), surfaceVariant = tone(0.18f),
            background = tone(0.05f), surface = tone(0.05f), surfaceContainerLowest = tone(0.03f),
            surfaceContainerLow = tone(0.08f), surfaceContainer = tone(0.1f),
            surfaceContainerHigh = tone(0.12f), surfaceContainerHighest = tone(0.15f),
        )
    }
}
