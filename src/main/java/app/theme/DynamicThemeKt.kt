/*
 * Wraps app content in a Material 3 theme whose colours come from the system palette or from a
 * seed colour, and whose typography uses a chosen font family scaled by a factor. materialTheme
 * first picks the colour scheme. Outside edit mode it then hands the view, scheme and dark flag to
 * ScreenStyleCallback, which runs after each recomposition. It builds and caches the typography,
 * then provides the dark flag and a right-to-left layout direction before calling MaterialTheme.
 * LightColorScheme and DarkColorScheme map fixed ThemeColors values onto Material roles.
 */
package app.theme

import app.ui.screens.ScreenStyleCallback

import android.content.Context
import android.os.Build
import android.view.View

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.LayoutDirection

// Tells the content below materialTheme whether the dark scheme is in use.
val LocalDarkTheme = staticCompositionLocalOf { false }

/**
 * Sets eighteen roles from ThemeColors' light values, covering primary, secondary, background,
 * surface, surfaceVariant and error with their containers and on-colours. Every role not named
 * here, such as tertiary or outline, keeps the default from material3's lightColorScheme.
 */
internal val LightColorScheme = lightColorScheme(
    primary = ThemeColors.lightPrimary,
    onPrimary = ThemeColors.lightOnPrimary,
    primaryContainer = ThemeColors.lightPrimaryContainer,
    onPrimaryContainer = ThemeColors.lightOnPrimaryContainer,
    secondary = ThemeColors.lightSecondary,
    onSecondary = ThemeColors.lightOnSecondary,
    secondaryContainer = ThemeColors.lightSecondaryContainer,
    onSecondaryContainer = ThemeColors.lightOnSecondaryContainer,
    background = ThemeColors.lightBackground,
    onBackground = ThemeColors.lightOnBackground,
    surface = ThemeColors.lightSurface,
    onSurface = ThemeColors.lightOnSurface,
    surfaceVariant = ThemeColors.lightSurfaceVariant,
    onSurfaceVariant = ThemeColors.lightOnSurfaceVariant,
    error = ThemeColors.lightError,
    onError = ThemeColors.lightOnError,
    errorContainer = ThemeColors.lightErrorContainer,
    onErrorContainer = ThemeColors.lightOnErrorContainer
)

/**
 * Dark counterpart of LightColorScheme, filling the same eighteen roles from ThemeColors' dark
 * values. Unnamed roles keep darkColorScheme's defaults.
 */
internal val DarkColorScheme = darkColorScheme(
    primary = ThemeColors.darkPrimary,
    onPrimary = ThemeColors.darkOnPrimary,
    primaryContainer = ThemeColors.darkPrimaryContainer,
    onPrimaryContainer = ThemeColors.darkOnPrimaryContainer,
    secondary = ThemeColors.darkSecondary,
    onSecondary = ThemeColors.darkOnSecondary,
    secondaryContainer = ThemeColors.darkSecondaryContainer,
    onSecondaryContainer = ThemeColors.darkOnSecondaryContainer,
    background = ThemeColors.darkBackground,
    onBackground = ThemeColors.darkOnBackground,
    surface = ThemeColors.darkSurface,
    onSurface = ThemeColors.darkOnSurface,
    surfaceVariant = ThemeColors.darkSurfaceVariant,
    onSurfaceVariant = ThemeColors.darkOnSurfaceVariant,
    error = ThemeColors.darkError,
    onError = ThemeColors.darkOnError,
    errorContainer = ThemeColors.darkErrorContainer,
    onErrorContainer = ThemeColors.darkOnErrorContainer
)

/**
 * isDark chooses between the light and dark variants of whichever source is used. seedColor only
 * matters on the non-dynamic path. For example, useDynamic = true on API 30 still falls back to
 * the seed-based scheme. composable becomes the themed content.
 */
@Composable
fun materialTheme(isDark: Boolean, useDynamic: Boolean = false, seedColor: Int, fontScale: Float, fontName: String, composable: @Composable () -> Unit) {
    // Assigned exactly once, in one of the two branches below.
    var colorScheme: ColorScheme
    // Dynamic colors come from the system palette, available from API 31.
    if (useDynamic && Build.VERSION.SDK_INT >= 31) {
        // The dynamic scheme functions need a Context to reach the system colours.
        val context: Context = LocalContext.current
        // material3's dynamic schemes: on API 34 and later they read the system colour
        // resources, on API 31 to 33 the system tonal palette.
        colorScheme = if (isDark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    } else {
        // Used whenever dynamic colour is off or the device is below API 31, so seedColor and
        // isDark alone decide the scheme here.
        colorScheme = ColorSchemeSource.colorScheme(seedColor, isDark)
    }
    // The host view is needed both to detect edit mode and to pass to ScreenStyleCallback.
    val view: View = LocalView.current
    // isInEditMode is true when the view is drawn by development tools such as layout previews, so
    // the callback is skipped there.
    if (!view.isInEditMode) {
        // Keyed on view, colorScheme and isDark, so a new callback object is built only when one
        // of them changes. Otherwise the cached one is reused across recompositions.
        val screenStyleCallback: () -> Unit = remember(view, colorScheme, isDark) {
            // The ScreenStyleCallback instance is used directly as the () -> Unit that SideEffect
            // runs.
            ScreenStyleCallback(view, colorScheme, isDark)
        }
        // SideEffect runs after every successful recomposition of materialTheme, not only when the
        // remember keys change. The callback is therefore invoked repeatedly with the current
        // cached instance.
        SideEffect(screenStyleCallback)
    }
    // Every text style gets the chosen font family and is scaled by fontScale.
    val appColors: Typography = remember(fontScale, fontName) {
        // Only an exact match on this font name selects the alternate family. Any other value,
        // including an empty string, gets the default family. Each of the fifteen default styles,
        // displayLarge through labelSmall, is copied with that family and then scaled, and the result is rebuilt only
        // when fontScale or fontName changes.
        Typography(
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.displayLarge.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.displayMedium.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.displaySmall.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.headlineLarge.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.headlineMedium.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.headlineSmall.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.titleLarge.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.titleMedium.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.titleSmall.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.bodyLarge.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.bodyMedium.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.bodySmall.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.labelLarge.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.labelMedium.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale),
            TypographyBuilder.scaled(TypographyBuilder.defaultTypography.labelSmall.copy(fontFamily = if (fontName == "گندم") AppFonts.alternateFontFamily else AppFonts.defaultFontFamily), fontScale)
        )
    }
    // Both values are provided to the whole subtree. LocalDarkTheme is a static local, so a change
    // in isDark invalidates all content that reads it.
    CompositionLocalProvider(
        LocalDarkTheme provides isDark,
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        // appColors holds the scaled Typography built above and is passed as the theme's
        // typography, next to the chosen colour scheme.
        MaterialTheme(colorScheme = colorScheme, typography = appColors, content = composable)
    }
}
