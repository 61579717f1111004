package app.theme

import N0.K_2

import app.ui.screens.ScreenStyleCallback

import P.I0_2
import P.J0_2
import P.L0_2
import P.i6
import P.k2_2
import P.l6_2

import android.content.Context
import android.os.Build
import android.view.View

import androidx.compose.material3.MaterialTheme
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
 * Fixed light scheme built from ThemeColors. The dark scheme below uses the same argument layout,
 * so a slot added to one should be added to the other.
 */
private val LightColorScheme = L0_2.f(
    ThemeColors.lightPrimary,
    ThemeColors.lightOnPrimary,
    ThemeColors.lightPrimaryContainer,
    ThemeColors.lightOnPrimaryContainer,
    0L,
    ThemeColors.lightSecondary,
    ThemeColors.lightOnSecondary,
    ThemeColors.lightSecondaryContainer,
    ThemeColors.lightOnSecondaryContainer,
    0L,
    0L,
    0L,
    0L,
    ThemeColors.lightBackground,
    ThemeColors.lightOnBackground,
    ThemeColors.lightSurface,
    ThemeColors.lightOnSurface,
    ThemeColors.lightSurfaceVariant,
    ThemeColors.lightOnSurfaceVariant,
    0L,
    0L,
    0L,
    ThemeColors.lightError,
    ThemeColors.lightOnError,
    ThemeColors.lightErrorContainer,
    ThemeColors.lightOnErrorContainer,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    -63431152,
    15
)

private val DarkColorScheme = L0_2.c(
    ThemeColors.darkPrimary,
    ThemeColors.darkOnPrimary,
    ThemeColors.darkPrimaryContainer,
    ThemeColors.darkOnPrimaryContainer,
    0L,
    ThemeColors.darkSecondary,
    ThemeColors.darkOnSecondary,
    ThemeColors.darkSecondaryContainer,
    ThemeColors.darkOnSecondaryContainer,
    0L,
    0L,
    0L,
    0L,
    ThemeColors.darkBackground,
    ThemeColors.darkOnBackground,
    ThemeColors.darkSurface,
    ThemeColors.darkOnSurface,
    ThemeColors.darkSurfaceVariant,
    ThemeColors.darkOnSurfaceVariant,
    0L,
    0L,
    0L,
    ThemeColors.darkError,
    ThemeColors.darkOnError,
    ThemeColors.darkErrorContainer,
    ThemeColors.darkOnErrorContainer,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    0L,
    -63431152,
    15
)

/**
 * Builds the app theme and wraps composable in it. The color scheme comes from one of three paths:
 * with useDynamic on API 34 or later it reads individual system color resources, on API 31 to 33
 * it uses the system tonal palette, and otherwise it derives a scheme from seedColor. useDynamic
 * has no effect below API 31, where the seed path is used.
 */
@Composable
fun materialTheme(isDark: Boolean, useDynamic: Boolean = false, seedColor: Int, fontScale: Float, fontName: String, composable: @Composable () -> Unit) {
    // Every branch below assigns this exactly once before it is read.
    var colorScheme: J0_2
    // Dynamic colors come from the system palette, available from API 31.
    if (useDynamic && Build.VERSION.SDK_INT >= 31) {
        val context: Context = LocalContext.current
        if (isDark) {
            // The surface-container, surface-bright and surface-dim resources read below exist
            // only from API 34, so devices on 31 to 33 take the tonal-palette branch instead.
            if (Build.VERSION.SDK_INT >= 34) {
                // The only light resources in this dark scheme are the fifth, twenty-first and
                // twenty-second arguments. The light call mirrors them with dark resources, so a
                // change to one list needs the same change to the other.
                colorScheme = L0_2.c(
                    I0_2.a.a(context, android.R.color.system_primary_dark),
                    I0_2.a.a(context, android.R.color.system_on_primary_dark),
                    I0_2.a.a(context, android.R.color.system_primary_container_dark),
                    I0_2.a.a(context, android.R.color.system_on_primary_container_dark),
                    I0_2.a.a(context, android.R.color.system_primary_light),
                    I0_2.a.a(context, android.R.color.system_secondary_dark),
                    I0_2.a.a(context, android.R.color.system_on_secondary_dark),
                    I0_2.a.a(context, android.R.color.system_secondary_container_dark),
                    I0_2.a.a(context, android.R.color.system_on_secondary_container_dark),
                    I0_2.a.a(context, android.R.color.system_tertiary_dark),
                    I0_2.a.a(context, android.R.color.system_on_tertiary_dark),
                    I0_2.a.a(context, android.R.color.system_tertiary_container_dark),
                    I0_2.a.a(context, android.R.color.system_on_tertiary_container_dark),
                    I0_2.a.a(context, android.R.color.system_background_dark),
                    I0_2.a.a(context, android.R.color.system_on_background_dark),
                    I0_2.a.a(context, android.R.color.system_surface_dark),
                    I0_2.a.a(context, android.R.color.system_on_surface_dark),
                    I0_2.a.a(context, android.R.color.system_surface_variant_dark),
                    I0_2.a.a(context, android.R.color.system_on_surface_variant_dark),
                    I0_2.a.a(context, android.R.color.system_primary_dark),
                    I0_2.a.a(context, android.R.color.system_surface_light),
                    I0_2.a.a(context, android.R.color.system_on_surface_light),
                    0L,
                    0L,
                    0L,
                    0L,
                    I0_2.a.a(context, android.R.color.system_outline_dark),
                    I0_2.a.a(context, android.R.color.system_outline_variant_dark),
                    0L,
                    I0_2.a.a(context, android.R.color.system_surface_bright_dark),
                    I0_2.a.a(context, android.R.color.system_surface_container_dark),
                    I0_2.a.a(context, android.R.color.system_surface_container_high_dark),
                    I0_2.a.a(context, android.R.color.system_surface_container_highest_dark),
                    I0_2.a.a(context, android.R.color.system_surface_container_low_dark),
                    I0_2.a.a(context, android.R.color.system_surface_container_lowest_dark),
                    I0_2.a.a(context, android.R.color.system_surface_dim_dark),
                    331350016,
                    0
                )
            } else {
                // Before API 34 the scheme is built from the system tonal palette.
                val colorSchemeTokens: i6 = k2_2.t(context)
                // Background and surface both take token s, and their on-colors both take token g.
                // Tokens are read fresh from the context on every composition that reaches this
                // branch.
                colorScheme = L0_2.c(
                    colorSchemeTokens.x,
                    colorSchemeTokens.A,
                    colorSchemeTokens.z,
                    colorSchemeTokens.w,
                    colorSchemeTokens.y,
                    colorSchemeTokens.E,
                    colorSchemeTokens.H,
                    colorSchemeTokens.G,
                    colorSchemeTokens.D,
                    colorSchemeTokens.L,
                    colorSchemeTokens.O,
                    colorSchemeTokens.N,
                    colorSchemeTokens.K,
                    colorSchemeTokens.s,
                    colorSchemeTokens.g,
                    colorSchemeTokens.s,
                    colorSchemeTokens.g,
                    colorSchemeTokens.l,
                    colorSchemeTokens.i,
                    colorSchemeTokens.x,
                    colorSchemeTokens.g,
                    colorSchemeTokens.o,
                    0L,
                    0L,
                    0L,
                    0L,
                    colorSchemeTokens.j,
                    colorSchemeTokens.l,
                    colorSchemeTokens.u,
                    colorSchemeTokens.m,
                    colorSchemeTokens.q,
                    colorSchemeTokens.p,
                    colorSchemeTokens.n,
                    colorSchemeTokens.r,
                    colorSchemeTokens.t,
                    colorSchemeTokens.s,
                    62914560,
                    0
                )
            }
        } else if (Build.VERSION.SDK_INT >= 34) {
            // Light counterpart of the API 34 dark call, with the same argument order and light
            // and dark swapped in every slot.
            colorScheme = L0_2.f(
                I0_2.a.a(context, android.R.color.system_primary_light),
                I0_2.a.a(context, android.R.color.system_on_primary_light),
                I0_2.a.a(context, android.R.color.system_primary_container_light),
                I0_2.a.a(context, android.R.color.system_on_primary_container_light),
                I0_2.a.a(context, android.R.color.system_primary_dark),
                I0_2.a.a(context, android.R.color.system_secondary_light),
                I0_2.a.a(context, android.R.color.system_on_secondary_light),
                I0_2.a.a(context, android.R.color.system_secondary_container_light),
                I0_2.a.a(context, android.R.color.system_on_secondary_container_light),
                I0_2.a.a(context, android.R.color.system_tertiary_light),
                I0_2.a.a(context, android.R.color.system_on_tertiary_light),
                I0_2.a.a(context, android.R.color.system_tertiary_container_light),
                I0_2.a.a(context, android.R.color.system_on_tertiary_container_light),
                I0_2.a.a(context, android.R.color.system_background_light),
                I0_2.a.a(context, android.R.color.system_on_background_light),
                I0_2.a.a(context, android.R.color.system_surface_light),
                I0_2.a.a(context, android.R.color.system_on_surface_light),
                I0_2.a.a(context, android.R.color.system_surface_variant_light),
                I0_2.a.a(context, android.R.color.system_on_surface_variant_light),
                I0_2.a.a(context, android.R.color.system_primary_light),
                I0_2.a.a(context, android.R.color.system_surface_dark),
                I0_2.a.a(context, android.R.color.system_on_surface_dark),
                0L,
                0L,
                0L,
                0L,
                I0_2.a.a(context, android.R.color.system_outline_light),
                I0_2.a.a(context, android.R.color.system_outline_variant_light),
                0L,
                I0_2.a.a(context, android.R.color.system_surface_bright_light),
                I0_2.a.a(context, android.R.color.system_surface_container_light),
                I0_2.a.a(context, android.R.color.system_surface_container_high_light),
                I0_2.a.a(context, android.R.color.system_surface_container_highest_light),
                I0_2.a.a(context, android.R.color.system_surface_container_low_light),
                I0_2.a.a(context, android.R.color.system_surface_container_lowest_light),
                I0_2.a.a(context, android.R.color.system_surface_dim_light),
                331350016,
                0
            )
        } else {
            val colorSchemeTokens2: i6 = k2_2.t(context)
            // This branch reads from the same token source as the dark pre-34 branch but takes
            // different fields, so the two lists cannot be copied from each other.
            colorScheme = L0_2.f(
                colorSchemeTokens2.y,
                colorSchemeTokens2.v,
                colorSchemeTokens2.w,
                colorSchemeTokens2.B,
                colorSchemeTokens2.x,
                colorSchemeTokens2.F,
                colorSchemeTokens2.C,
                colorSchemeTokens2.D,
                colorSchemeTokens2.I,
                colorSchemeTokens2.M,
                colorSchemeTokens2.J,
                colorSchemeTokens2.K,
                colorSchemeTokens2.P,
                colorSchemeTokens2.b,
                colorSchemeTokens2.r,
                colorSchemeTokens2.b,
                colorSchemeTokens2.r,
                colorSchemeTokens2.g,
                colorSchemeTokens2.l,
                colorSchemeTokens2.y,
                colorSchemeTokens2.o,
                colorSchemeTokens2.d,
                0L,
                0L,
                0L,
                0L,
                colorSchemeTokens2.k,
                colorSchemeTokens2.i,
                colorSchemeTokens2.u,
                colorSchemeTokens2.b,
                colorSchemeTokens2.e,
                colorSchemeTokens2.f,
                colorSchemeTokens2.g,
                colorSchemeTokens2.c,
                colorSchemeTokens2.a,
                colorSchemeTokens2.h,
                62914560,
                0
            )
        }
    } else {
        // This path is also taken when useDynamic is true on a device below API 31, so seedColor
        // must always hold a usable color.
        colorScheme = ColorSchemeSource.colorScheme(seedColor, isDark)
    }
    val view: View = LocalView.current
    // Layout previews run in edit mode with no real window, so the screen styling is skipped
    // there.
    if (!view.isInEditMode) {
        // A new callback is built only when the view, the scheme or isDark changes. SideEffect
        // still runs it after every successful composition, not only after those changes.
        val screenStyleCallback: () -> Unit = remember(view, colorScheme, isDark) {
            ScreenStyleCallback(view, colorScheme, isDark)
        }
        SideEffect(screenStyleCallback)
    }
    // Every text style gets the chosen font family and is scaled by fontScale.
    val appColors: l6_2 = remember(fontScale, fontName) {
        // Only an exact match on this font name selects the alternate family. Any other value,
        // including an empty string, gets the default family. Each of the fifteen default styles,
        // a through o, is copied with that family and then scaled, and the result is rebuilt only
        // when fontScale or fontName changes.
        l6_2(
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.a, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.b, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.c, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.d, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.e, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.f, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.g, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.h, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.i, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.j, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.k, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.l, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.m, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.n, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale),
            TypographyBuilder.scaled(K_2.a(TypographyBuilder.defaultTypography.o, 0L, 0L, null, if (fontName == "گندم") AchievementCategory.alternateFontFamily else AchievementCategory.defaultFontFamily, 0L, 0, 0L, null, null, 16777183), fontScale)
        )
    }
    // Content is always laid out right to left, whatever the device locale. LocalDarkTheme carries
    // the isDark argument, which can differ from the system setting.
    CompositionLocalProvider(
        LocalDarkTheme provides isDark,
        LocalLayoutDirection provides LayoutDirection.Rtl
    ) {
        // appColors holds the typography built above, not colors.
        MaterialTheme(colorScheme = colorScheme, typography = appColors, content = composable)
    }
}
