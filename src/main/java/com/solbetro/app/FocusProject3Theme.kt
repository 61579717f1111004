package com.solbetro.app

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import app.theme.ThemeColors
import app.theme.materialTheme

/**
 * The app theme with the settings' defaults (UserSettingsEntity: scale 1, font "گندم"), dark
 * following the system and the fixed scheme's primary as seed.
 */
@Composable
fun FocusProject3Theme(content: @Composable () -> Unit) {
    val isDark = isSystemInDarkTheme()
    materialTheme(
        isDark = isDark,
        seedColor = (if (isDark) ThemeColors.darkPrimary else ThemeColors.lightPrimary).toArgb(),
        fontScale = 1.0f,
        fontName = "\u06af\u0646\u062f\u0645",
        composable = content
    )
}
