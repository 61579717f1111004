/*
 * Renders an icon through V1_2.a. The icon comes from AppHelpers.getEditIcon, and it is passed
 * together with a fixed string, a value built by d_2.m from 18, and a color. The color is either
 * read from the composer or taken from a stored fallback. The two variants differ only in the
 * constant passed to composer.b0.
 */
package app.ui.screens;

import T.s_2;
import X4.A_2;
import app.stats.ui.AppHelpers;
import P.J0_2;
import P.L0_2;
import P.V1_2;
import s0.e_2;

public final class LabelRenderer implements l5.n_2 {

    public final int variant;
    public final boolean useThemeColor;
    public final long fallbackColor;

    public LabelRenderer(int variant, long fallbackColor, boolean useThemeColor) {
        this.variant = variant;
        this.useThemeColor = useThemeColor;
        this.fallbackColor = fallbackColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                s_2 composer = (s_2) obj;
                // Drawing is skipped only when the low two bits of the second argument equal 2 and
                // composer.G() returns true; in that case only composer.V() is called. For
                // example, 6 has low bits 2 and may skip, while 7 has low bits 3 and always draws.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.G()) {
                    e_2 editIcon = AppHelpers.getEditIcon();
                    composer.b0(1482809075);
                    // When useThemeColor is true, the color is field s of the J0_2 returned by
                    // composer.l(L0_2.a); when false, fallbackColor is used. fallbackColor is the
                    // constructor's second parameter, even though it is assigned last.
                    long iconColor = useThemeColor ? ((J0_2) composer.l(L0_2.a)).s : fallbackColor;
                    composer.r(false);
                    V1_2.a(editIcon, "\u0648\u06cc\u0631\u0627\u06cc\u0634",
                            androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 18), iconColor, composer, 432, 0);
                } else {
                    composer.V();
                }
                A_2 unitValue = A_2.a;
                return unitValue;
            }
            // Any variant other than 0 lands here and repeats variant 0 with a different b0
            // constant.
            default: {
                s_2 composer2 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.G()) {
                    e_2 editIcon2 = AppHelpers.getEditIcon();
                    composer2.b0(-318313157);
                    long iconColor2 = useThemeColor ? ((J0_2) composer2.l(L0_2.a)).s : fallbackColor;
                    composer2.r(false);
                    V1_2.a(editIcon2, "\u0648\u06cc\u0631\u0627\u06cc\u0634",
                            androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 18), iconColor2, composer2, 432, 0);
                } else {
                    composer2.V();
                }
                A_2 unitValue2 = A_2.a;
                return unitValue2;
            }
        }
    }
}
