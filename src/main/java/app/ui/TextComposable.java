/*
 * Renders one Text element for a captured string, with the look chosen by the variant set at
 * construction. Each case gets the Composer as the first invoke argument and the changed flags as
 * the second. It then either skips to the group end or calls MaterialText.render once, with its
 * own modifier, color, alignment or style. Colors and text styles are read from the composition
 * through consume on AppThemeKey.current and LocalAppColors.current, so the output depends on what
 * the surrounding composition provides for those keys.
 */
package app.ui;

import androidx.compose.foundation.layout.a_2;
import core.UnitValue;
import functions.ComposeContent;
import graphics.BorderDefaults;
import material.AppColors;
import material.AppTheme;
import material.AppThemeKey;
import material.LocalAppColors;
import material.MaterialText;
import modifier.ModifierCompanion;
import runtime.Composer;
import app.ui.support.SuspendUtilsKt;
import app.ui.support.TextStyles;
import strings.StringUtils;
import style.TextAlignment;
import text.TextStyleValue;
import textutil.CompositionUtilKt;

public final class TextComposable implements ComposeContent {
    public final int variant;
    public final String $text;

    /**
     * The second argument is the variant and the first is the text. Cases 0 to 16 are listed, and
     * any other value uses the default case.
     */
    public TextComposable(String $completionInfo, int $completed) {
        this.variant = $completed;
        this.$text = $completionInfo;
    }

    @Override
    public final Object invoke(Object $text, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer $composer = (Composer) $text;
                Number $changed = (Number) changedArg;
                ((Number) $changed).intValue();
                // Skips only when the low two bits of changed equal 2 and the composer reports
                // skipping. So changed 2 while skipping skips, but changed 3 or 0 always renders;
                // every case below uses the same test.
                if (!(($changed.intValue() & 3) == 2 && $composer.isSkipping())) {
                    // Case 0 pads the text with a_2.l(16, 12), passes TextAlignment(3) and takes
                    // bodyStyle from the app colors.
                    MaterialText.render(this.$text, a_2.l(ModifierCompanion.INSTANCE, 16, 12), 0L, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, ((AppColors) $composer.consume(LocalAppColors.current)).bodyStyle, $composer, 48, 0, 65020);
                } else {
                    $composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) $text;
                Number $changed2 = (Number) changedArg;
                ((Number) $changed2).intValue();
                if (!(($changed2.intValue() & 3) == 2 && $composer2.isSkipping())) {
                    // Case 1 colors the text with the theme's secondaryColor, aligns it with
                    // TextAlignment(5) and uses labelStyle.
                    MaterialText.render(this.$text, null, ((AppTheme) $composer2.consume(AppThemeKey.current)).secondaryColor, 0L, null, null, null, 0L, null, new TextAlignment(5), 0L, 0, false, 0, 0, null, ((AppColors) $composer2.consume(LocalAppColors.current)).labelStyle, $composer2, 0, 0, 65018);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 2:
                Composer $composer3 = (Composer) $text;
                Number $changed3 = (Number) changedArg;
                ((Number) $changed3).intValue();
                if (!(($changed3.intValue() & 3) == 2 && $composer3.isSkipping())) {
                    // Case 2 uses a_2.l(10, 8), a fixed color built by BorderDefaults.fromArgb and
                    // labelStyle. Case 10 reuses that same color.
                    MaterialText.render(this.$text, a_2.l(ModifierCompanion.INSTANCE, 10, 8), BorderDefaults.fromArgb(4281236786L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((AppColors) $composer3.consume(LocalAppColors.current)).labelStyle, $composer3, 432, 0, 65528);
                } else {
                    $composer3.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 3:
                Composer $composer4 = (Composer) $text;
                Number $changed4 = (Number) changedArg;
                ((Number) $changed4).intValue();
                if (!(($changed4.intValue() & 3) == 2 && $composer4.isSkipping())) {
                    // Cases 3, 6, 7, 8 and 14 pass only the text and leave every other argument at
                    // its zero or null value, with the same trailing ints.
                    MaterialText.render(this.$text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer4, 0, 0, 131070);
                } else {
                    $composer4.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 4:
                Composer $composer5 = (Composer) $text;
                Number $changed5 = (Number) changedArg;
                ((Number) $changed5).intValue();
                if (!(($changed5.intValue() & 3) == 2 && $composer5.isSkipping())) {
                    // Cases 4, 11 and 15 render with TextStyles.bold and match each other argument
                    // for argument.
                    MaterialText.render(this.$text, null, 0L, 0L, null, TextStyles.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer5, 196608, 0, 131038);
                } else {
                    $composer5.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 5:
                Composer $composer6 = (Composer) $text;
                Number $changed6 = (Number) changedArg;
                ((Number) $changed6).intValue();
                if (!(($changed6.intValue() & 3) == 2 && $composer6.isSkipping())) {
                    String name = this.$text;
                    // A null text falls back to a fixed phrase, so this case never renders a null
                    // name.
                    if (name == null) {
                        name = "این امتحان";
                    }
                    // The name, whether given or the fallback, goes between an opening quote mark
                    // and a fixed closing phrase, so X becomes «X» followed by that phrase.
                    MaterialText.render(CompositionUtilKt.concat("«", name, "» حذف شود؟"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer6, 0, 0, 131070);
                } else {
                    $composer6.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 6:
                Composer $composer7 = (Composer) $text;
                Number $changed7 = (Number) changedArg;
                ((Number) $changed7).intValue();
                if (!(($changed7.intValue() & 3) == 2 && $composer7.isSkipping())) {
                    MaterialText.render(this.$text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer7, 0, 0, 131070);
                } else {
                    $composer7.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 7:
                Composer $composer8 = (Composer) $text;
                Number $changed8 = (Number) changedArg;
                ((Number) $changed8).intValue();
                if (!(($changed8.intValue() & 3) == 2 && $composer8.isSkipping())) {
                    MaterialText.render(this.$text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer8, 0, 0, 131070);
                } else {
                    $composer8.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 8:
                Composer $composer9 = (Composer) $text;
                Number $changed9 = (Number) changedArg;
                ((Number) $changed9).intValue();
                if (!(($changed9.intValue() & 3) == 2 && $composer9.isSkipping())) {
                    MaterialText.render(this.$text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer9, 0, 0, 131070);
                } else {
                    $composer9.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 9:
                Composer $composer10 = (Composer) $text;
                Number $changed10 = (Number) changedArg;
                ((Number) $changed10).intValue();
                if (!(($changed10.intValue() & 3) == 2 && $composer10.isSkipping())) {
                    // Cases 9 and 16 and the default all render in the theme's hintColor with no
                    // other styling.
                    MaterialText.render(this.$text, null, ((AppTheme) $composer10.consume(AppThemeKey.current)).hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer10, 0, 0, 131066);
                } else {
                    $composer10.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 10:
                Composer checkComposer = (Composer) $text;
                int it = ((Number) changedArg).intValue();
                // Case 10 writes the skip test the other way round but gives the same result: it
                // skips only when the low bits are 2 and the composer is skipping.
                if ((it & 3) == 2 && checkComposer.isSkipping()) {
                    checkComposer.skipToGroupEnd();
                } else {
                    TextStyleValue typography = ((AppColors) checkComposer.consume(LocalAppColors.current)).labelStyle;
                    // The replace group brackets the branch that may consume AppThemeKey.current,
                    // so the start and end calls must stay paired around the color choice.
                    checkComposer.startReplaceGroup(1832567293);
                    // Text containing the check mark, such as "Done ✓", gets the fixed color also
                    // used by case 2. Text without it, such as "Done", gets the theme's textColor.
                    long color = StringUtils.contains(this.$text, "✓", false) ? BorderDefaults.fromArgb(4281236786L) : ((AppTheme) checkComposer.consume(AppThemeKey.current)).textColor;
                    checkComposer.endReplaceGroup(false);
                    // Uses a_2.k with a single value of 10 instead of the two-value padding call,
                    // and uses the labelStyle read before the group.
                    MaterialText.render(this.$text, a_2.k(ModifierCompanion.INSTANCE, 10), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography, checkComposer, 48, 0, 65528);
                }
                return UnitValue.INSTANCE;
            case 11:
                Composer $composer11 = (Composer) $text;
                Number $changed11 = (Number) changedArg;
                ((Number) $changed11).intValue();
                if (!(($changed11.intValue() & 3) == 2 && $composer11.isSkipping())) {
                    MaterialText.render(this.$text, null, 0L, 0L, null, TextStyles.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer11, 196608, 0, 131038);
                } else {
                    $composer11.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 12:
                Composer $composer12 = (Composer) $text;
                Number $changed12 = (Number) changedArg;
                ((Number) $changed12).intValue();
                if (!(($changed12.intValue() & 3) == 2 && $composer12.isSkipping())) {
                    // Cases 12 and 13 are identical and put SuspendUtilsKt.sp(18) in the fourth
                    // argument instead of 0L.
                    MaterialText.render(this.$text, null, 0L, SuspendUtilsKt.sp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer12, 3072, 0, 131062);
                } else {
                    $composer12.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 13:
                Composer $composer13 = (Composer) $text;
                Number $changed13 = (Number) changedArg;
                ((Number) $changed13).intValue();
                if (!(($changed13.intValue() & 3) == 2 && $composer13.isSkipping())) {
                    MaterialText.render(this.$text, null, 0L, SuspendUtilsKt.sp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer13, 3072, 0, 131062);
                } else {
                    $composer13.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 14:
                Composer $composer14 = (Composer) $text;
                Number $changed14 = (Number) changedArg;
                ((Number) $changed14).intValue();
                if (!(($changed14.intValue() & 3) == 2 && $composer14.isSkipping())) {
                    // Case 14 renders plainly, the same as case 3.
                    MaterialText.render(this.$text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer14, 0, 0, 131070);
                } else {
                    $composer14.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 15:
                Composer $composer15 = (Composer) $text;
                Number $changed15 = (Number) changedArg;
                ((Number) $changed15).intValue();
                if (!(($changed15.intValue() & 3) == 2 && $composer15.isSkipping())) {
                    // Case 15 renders in bold, the same as cases 4 and 11.
                    MaterialText.render(this.$text, null, 0L, 0L, null, TextStyles.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer15, 196608, 0, 131038);
                } else {
                    $composer15.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            case 16:
                Composer $composer16 = (Composer) $text;
                Number $changed16 = (Number) changedArg;
                ((Number) $changed16).intValue();
                if (!(($changed16.intValue() & 3) == 2 && $composer16.isSkipping())) {
                    // Case 16 uses the same hintColor rendering as case 9 and the default.
                    MaterialText.render(this.$text, null, ((AppTheme) $composer16.consume(AppThemeKey.current)).hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer16, 0, 0, 131066);
                } else {
                    $composer16.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                Composer $composer17 = (Composer) $text;
                Number $changed17 = (Number) changedArg;
                ((Number) $changed17).intValue();
                if (!(($changed17.intValue() & 3) == 2 && $composer17.isSkipping())) {
                    MaterialText.render(this.$text, null, ((AppTheme) $composer17.consume(AppThemeKey.current)).hintColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer17, 0, 0, 131066);
                } else {
                    $composer17.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
