/*
 * Draws a signed value as text with an up or down arrow and a trailing percent sign, choosing the
 * text colour by the $finished flag.
 */
package app.ui.screens;

import app.stats.ui.AppHelpers;

public final class ComposeSignedValueLambda implements l5.n_2 {
    public final float $minutes;
    public final boolean $finished;

    public ComposeSignedValueLambda(float minutes, boolean finished) {
        this.$minutes = minutes;
        this.$finished = finished;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        T.s_2 composer = (T.s_2) p0;
        // When the low two bits of the second argument equal 2, for example 6 & 3 = 2, and
        // composer.G() is true, only composer.V() runs and nothing is drawn.
        if ((((Number) p1).intValue() & 3) == 2 && composer.G()) {
            composer.V();
        } else {
            float minutes = this.$minutes;
            // Zero counts as non-negative, so 0.0 gets the up arrow and -1.5 gets the down arrow;
            // the number itself comes from AppHelpers.formatOneDecimal, sign included as that
            // method gives it.
            String str = (minutes >= 0.0F ? "▲" : "▼") + " " + AppHelpers.formatOneDecimal(minutes) + "٪";
            N0.K_2 textStyle = ((P.l6_2) composer.l(P.m6_2.a)).n;
            S0.E_2 fontWeight = S0.E_2.s;
            composer.b0(985910817);
            // A finished value uses a fixed colour constant; otherwise the colour is field z of
            // the value read through composer.l(P.L0_2.a), bracketed by composer.b0 and
            // composer.r(false).
            long color = this.$finished ? m0.O_2.d(4281236786L) : ((P.J0_2) composer.l(P.L0_2.a)).z;
            composer.r(false);
            P.E5_2.b(str, androidx.compose.foundation.layout.a_2.l(f0.n_2.b, 8, 4), color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196656, 0, 65496);
        }
        return X4.A_2.a;
    }
}
