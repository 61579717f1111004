/*
 * Draws one small icon chosen by kind, coloured from the stored P.J0_2 value, or skips drawing
 * when the composer allows it. Kind 0 draws AppHelpers.closeIcon in style.z. Kind 1 draws
 * AppScreensKt.getDeleteIcon in style.s, passed with 0.6f through m0.u_2.b. Other kinds draw
 * AchievementProgressBars.arrowBackIcon in style.s with no modifier. Each icon has a fixed content
 * description string.
 */
package app.ui.screens;

import app.common.AppHelpers;
import app.ui.screens4.AppScreensKt;
import app.ui2.AchievementProgressBars;

public final class SettingsDialogLambda implements l5.n_2 {
    public final int kind;
    public final P.J0_2 style;

    public SettingsDialogLambda(P.J0_2 appTheme, int i) {
        this.kind = i;
        this.style = appTheme;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        T.s_2 composer2 = (T.s_2) composer;
        // Draws the icon unless nothing changed and the composer is skipping.
        switch (this.kind) {
            case 0:
                // With a second argument of 6, 6 & 3 is 2, so composer2.G() decides. With 1, 1 & 3
                // is 1 and the icon is always drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.G()) {
                    s0.e_2 iconImageVector = AppHelpers.closeIcon();
                    long color = this.style.z;
                    P.V1_2.a(iconImageVector, "بستن", androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 16), color, composer2, 0b110110000, 0);
                    break;
                } else {
                    composer2.V();
                    break;
                }
            case 1:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.G()) {
                    s0.e_2 iconImageVector = AppScreensKt.getDeleteIcon();
                    long colorWithAlpha = m0.u_2.b(0.6f, this.style.s);
                    P.V1_2.a(iconImageVector, "حذف اعلان", androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 20), colorWithAlpha, composer2, 0b110110000, 0);
                    break;
                } else {
                    composer2.V();
                    break;
                }
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.G()) {
                    s0.e_2 iconImageVector3 = AchievementProgressBars.arrowBackIcon();
                    long color2 = this.style.s;
                    // Unlike kinds 0 and 1, no modifier is built here: null is passed, and the
                    // last argument is 4 instead of 0.
                    P.V1_2.a(iconImageVector3, "بازگشت", null, color2, composer2, 0b110000, 4);
                    break;
                } else {
                    composer2.V();
                    break;
                }
        }
        return X4.A_2.a;
    }
}
