/*
 * Renders one of five small labels or icons, picked by branch, where the boolean flag chooses
 * between two variants. Branches 0 and 2 show one of two fixed strings through P.E5_2.b. Branch 1
 * tints a flashcard icon, and branch 3 swaps between a pause icon and a play icon with matching
 * descriptions. Any other branch shows a fixed string only when flag is true. Each branch begins
 * with the same test of the int's low two bits and composer.G(); when the test passes, it only
 * calls composer.V().
 */
package app.ui.screens;

import app.ui2.AchievementProgressBars;
import app.ui.premium.PremiumGate;
import app.ui.support.AppUtils;

public final class TextLabelLambda implements l5.n_2 {
    public final int branch;
    public final boolean flag;

    public TextLabelLambda(boolean z, int i) {
        this.branch = i;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0: {
                T.s_2 composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
                    composer.V();
                } else {
                    // flag picks the first string when true and the second when false. The text
                    // style is field k of the object composer.l(P.m6_2.a) returns.
                    P.E5_2.b(this.flag
                            ? "\u062f\u0631 \u0627\u0646\u062a\u0638\u0627\u0631 \u067e\u0627\u0633\u062e\u2026"
                            : "\u0633\u0624\u0627\u0644 \u062e\u0648\u062f \u0631\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f\u2026",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((P.l6_2) composer.l(P.m6_2.a)).k, composer, 0, 0, 65534);
                }
                return X4.A_2.a;
            }
            case 1: {
                T.s_2 composer2 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.G()) {
                    composer2.V();
                } else {
                    s0.e_2 icon = AppUtils.flashcardIcon();
                    long tint;
                    // Each side of the if reads a different color field: s when flag is true and a
                    // when it is false. Each read is wrapped in its own b0 call with a distinct
                    // key and closed by r(false) before the icon is drawn.
                    if (this.flag) {
                        composer2.b0(87337731);
                        tint = ((P.J0_2) composer2.l(P.L0_2.a)).s;
                        composer2.r(false);
                    } else {
                        composer2.b0(87340410);
                        tint = ((P.J0_2) composer2.l(P.L0_2.a)).a;
                        composer2.r(false);
                    }
                    // The icon's description string is the same for both tints; only the color
                    // depends on flag.
                    P.V1_2.a(icon, "\u062a\u0648\u0644\u06cc\u062f \u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a",
                            null, tint, composer2, 48, 4);
                }
                return X4.A_2.a;
            }
            case 2: {
                T.s_2 composer3 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.G()) {
                    composer3.V();
                } else {
                    // Here the style argument is null instead of a composer lookup, and the last
                    // argument is 131070 rather than the 65534 of branch 0.
                    P.E5_2.b(this.flag
                            ? "\u0634\u0645\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u0647\u0633\u062a\u06cc\u062f. \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u0627\u0632 \u0641\u0627\u06cc\u0644 \u0645\u062d\u0644\u06cc\u060c \u062a\u0645\u0627\u0645\u0650 \u062f\u0627\u062f\u0647\u200c\u0647\u0627\u06cc \u0641\u0639\u0644\u06cc\u0650 \u0627\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0628\u0627 \u0641\u0627\u06cc\u0644 \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u0645\u06cc\u200c\u06a9\u0646\u062f \u0648 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u062f\u0627\u062f\u0647\u200c\u0647\u0627\u06cc \u0633\u0631\u0648\u0631 \u0631\u0627 \u0628\u0627 \u0646\u0633\u062e\u0647\u0654 \u0642\u062f\u06cc\u0645\u06cc\u200c\u062a\u0631 \u0639\u0648\u0636 \u06a9\u0646\u062f. \u0622\u06cc\u0627 \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc\u200c\u062f\u0647\u06cc\u062f\u061f"
                            : "\u0628\u0627\u0632\u06cc\u0627\u0628\u06cc\u060c \u062a\u0645\u0627\u0645\u0650 \u062f\u0627\u062f\u0647\u200c\u0647\u0627\u06cc \u0641\u0639\u0644\u06cc\u0650 \u0627\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u0631\u0627 \u0628\u0627 \u0645\u062d\u062a\u0648\u0627\u06cc \u0641\u0627\u06cc\u0644 \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u0645\u06cc\u200c\u06a9\u0646\u062f \u0648 \u0627\u06cc\u0646 \u0639\u0645\u0644 \u0642\u0627\u0628\u0644 \u0628\u0627\u0632\u06af\u0634\u062a \u0646\u06cc\u0633\u062a. \u0627\u06af\u0631 \u0627\u0632 \u062f\u0627\u062f\u0647\u200c\u0647\u0627\u06cc \u0641\u0639\u0644\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646 \u0646\u062f\u0627\u0631\u06cc\u062f\u060c \u0627\u0648\u0644 \u00ab\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u200c\u06af\u06cc\u0631\u06cc\u00bb \u0628\u06af\u06cc\u0631\u06cc\u062f. \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc\u200c\u062f\u0647\u06cc\u062f\u061f",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0,
                            0, 131070);
                }
                return X4.A_2.a;
            }
            case 3: {
                T.s_2 composer4 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.G()) {
                    composer4.V();
                } else {
                    boolean flag = this.flag;
                    // The icon and the description switch together on the same flag. A true flag
                    // always pairs pauseIcon with the first description, and a false flag pairs
                    // playIcon with the second.
                    P.V1_2.a(flag ? AchievementProgressBars.pauseIcon() : PremiumGate.playIcon(),
                            flag ? "\u062a\u0648\u0642\u0641" : "\u0634\u0631\u0648\u0639",
                            androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 36), 0L, composer4, 384, 8);
                }
                return X4.A_2.a;
            }
            default: {
                T.s_2 composer5 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.G()) {
                    composer5.V();
                } else if (this.flag) {
                    // The color is field w of the composer5.l(P.L0_2.a) lookup, unlike branch 1,
                    // which reads s or a from the same lookup.
                    P.E5_2.b("\u062f\u0648 \u0631\u0645\u0632 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u06cc\u0633\u062a\u0646\u062f",
                            null, ((P.J0_2) composer5.l(P.L0_2.a)).w, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer5, 6, 0, 131066);
                }
                return X4.A_2.a;
            }
        }
    }
}
