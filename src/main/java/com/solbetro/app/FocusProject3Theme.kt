package com.solbetro.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.toArgb
import app.theme.ThemeColors
import app.theme.materialTheme
import androidx.hilt.navigation.compose.hiltViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel

/**
 * The app theme from the stored settings (UserSettingsEntity: dark mode, font scale, font and theme
 * colour; its defaults until the row is read): theme colour 0 seeds with the fixed scheme's primary.
 */
@Composable
fun FocusProject3Theme(content: @Composable () -> Unit) {
    val settings = hiltViewModel<SettingsViewModel>().settings.collectAsState().value
    val isDark = settings.isDarkMode
    materialTheme(
        isDark = isDark,
        seedColor = (if (settings.themeIndex > 0) ThemeColors.themeSeeds[settings.themeIndex] else if (isDark) ThemeColors.darkPrimary else ThemeColors.lightPrimary).toArgb(),
        fontScale = settings.fontScale,
        fontName = settings.fontFamily,
        composable = content
    )
}
