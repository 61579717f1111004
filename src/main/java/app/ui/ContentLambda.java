/*
 * Picks one of five fixed outputs by kind. Kinds 0 and 1 pass AppHelpers.closeIcon() to V1_2.a,
 * kind 2 passes a diamond from NotesScreen, kind 3 passes a fixed string to E5_2.b, and the rest
 * pass ScreenComposables.micIcon() to V1_2.a. Each branch does this only when the second
 * argument's low two bits are not 2 or the s_2's G() returns false; otherwise it calls V(). Every
 * branch returns A_2.a.
 */
package app.ui;

import P.E5_2;
import P.J0_2;
import P.L0_2;
import P.V1_2;
import T.s_2;
import X4.A_2;
import Y0.i_2;
import app.common.AppHelpers;
import app.notes.ui.NotesScreen;
import app.theme.TimeSpanFormatter;
import app.ui.screens2.ScreenComposables;
import l5.n_2;
import s0.e_2;

public final class ContentLambda implements n_2 {
    public final int kind;

    public ContentLambda(int i) {
        this.kind = i;
    }

    /**
     * One shared instance per kind 0 to 4, reused by the b_2 holders in this package.
     */
    public static final ContentLambda firstVariant = new ContentLambda(0);
    public static final ContentLambda secondVariant = new ContentLambda(1);
    public static final ContentLambda thirdVariant = new ContentLambda(2);
    public static final ContentLambda fourthVariant = new ContentLambda(3);
    public static final ContentLambda fifthVariant = new ContentLambda(4);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long tint;

        switch (kind) {
            case 0: // firstVariant
                s_2 composer = (s_2) obj;
                // With 6, 6 & 3 is 2, so G() decides; with 5, 5 & 3 is 1 and V1_2.a is called
                // regardless.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.G()) {
                    e_2 closeIcon = AppHelpers.closeIcon();
                    // The tint is the s field of the J0_2 that composer.l(L0_2.a) returns, and the
                    // size 20 goes through d_2.m.
                    tint = ((J0_2) composer.l(L0_2.a)).s;
                    V1_2.a(closeIcon, "\u0628\u0633\u062a\u0646", androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 20), tint, composer, 432, 0);
                } else {
                    composer.V();
                }
                return A_2.a;
            case 1: // secondVariant
                s_2 composer2 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.G()) {
                    e_2 icon = AppHelpers.closeIcon();
                    tint = ((J0_2) composer2.l(L0_2.a)).s;
                    V1_2.a(icon, "\u0628\u0633\u062a\u0646", androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 20), tint, composer2, 432, 0);
                } else {
                    composer2.V();
                }
                return A_2.a;
            case 2: // thirdVariant
                s_2 composer3 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.G()) {
                    e_2 diamondIcon = NotesScreen.getDiamondIcon();
                    // The diamond gets a null second argument, size 36 and
                    // TimeSpanFormatter.accentColor as its tint.
                    long accent = TimeSpanFormatter.accentColor(composer3);
                    V1_2.a(diamondIcon, null, androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 36), accent, composer3, 432, 0);
                } else {
                    composer3.V();
                }
                return A_2.a;
            case 3: // fourthVariant
                s_2 composer4 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.G()) {
                    // Besides the string and composer4, the only non-null, non-zero, non-false
                    // arguments are S0.E_2.s, an i_2 of 3, 196614 and 130526.
                    E5_2.b("\u0648\u06cc\u0698\u0647 \u0646\u0633\u062e\u0647 VIP", null, 0L, 0L, null,
                            S0.E_2.s, null, 0L, null,
                            new i_2(3), 0L, 0, false,
                            0, 0, null, null, composer4, 196614, 0, 130526);
                } else {
                    composer4.V();
                }
                return A_2.a;
            // Default serves kind 4 and any other value. It passes null in the third slot and the
            // J0_2 field a as the tint.
            default: // fifthVariant
                s_2 composer5 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.G()) {
                    e_2 micIcon = ScreenComposables.micIcon();
                    V1_2.a(micIcon, "\u06af\u0641\u062a\u0646\u0650 \u0645\u062a\u0646 \u0628\u0627 \u0635\u062f\u0627", null, ((J0_2) composer5.l(L0_2.a)).a, composer5, 48, 4);
                } else {
                    composer5.V();
                }
                return A_2.a;
        }
    }
}
