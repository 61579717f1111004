/*
 * Composable content for a numeric badge driven by a nullable Integer count. Kind 0 draws the
 * formatted count as text in the theme's accent color. Any other kind wraps that text in a Surface
 * tinted with the same accent color, building a nested kind-0 instance as the Surface's content.
 * The outer kind therefore decides whether anything appears at all, and the inner kind draws the
 * number.
 */
package app.crash;

import app.ui.callbacks.ComposeContent;
import app.ui.colors.ColorHelper;
import app.ui.colors.DefaultColors;
import app.ui.factories.ComposableLambdaFactory;
import app.ui.modifiers.ModifierCompanion;
import app.ui.runtime.Composer;
import app.ui.support.DigitFormatter;
import app.ui.support.TextStyles;
import app.ui.theme.AppColors;
import app.ui.theme.AppTheme;
import app.ui.theme.AppThemeKey;
import app.ui.theme.LocalAppColors;
import app.ui.theme.MaterialText;
import app.ui.theme.ScaffoldKt;
import app.util.UnitValue;

public final class ComposeTextBlock implements ComposeContent {
    // Selects which of the merged composable blocks this instance renders.
    public final int kind;
    public final Integer count;

    public ComposeTextBlock(Integer num, int i) {
        this.kind = i;
        this.count = num;
    }

    @Override // app.ui.callbacks.ComposeContent
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    // DigitFormatter.format turns the count into the shown string. The accent
                    // color comes from AppThemeKey and the text style from LocalAppColors, both
                    // read through composer.consume on each draw.
                    MaterialText.Text(DigitFormatter.format(this.count), androidx.compose.foundation.layout.a_2.l(ModifierCompanion.defaultModifier, 7, 2), ((AppTheme) composer.consume(AppThemeKey.INSTANCE)).accentColor, 0L, null, TextStyles.Default, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((AppColors) composer.consume(LocalAppColors.INSTANCE)).textStyle, composer, 196656, 0, 65496);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    Integer count = this.count;
                    // The badge is shown only for a positive count.
                    if (count != null && count.intValue() > 0) {
                        // The Surface uses shape(10) and the accent color at alpha 0.15, and its
                        // content is a composableLambda over a new ComposeTextBlock(count, 0). For
                        // example, a count of 4 shows a tinted surface holding 4, while null, 0 or
                        // -2 shows nothing.
                        ScaffoldKt.Surface(null, DefaultColors.shape(10), ColorHelper.withAlpha(0.15f, ((AppTheme) composer.consume(AppThemeKey.INSTANCE)).accentColor), 0L, 0.0f, 0.0f, null, ComposableLambdaFactory.composableLambda(1768369226, new ComposeTextBlock(count, 0), composer), composer, 12582912, 121);
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                // Reached when the count is null or not positive: nothing is emitted and
                // skipToGroupEnd is not called either.
                break;
        }
        return UnitValue.INSTANCE;
    }
}
