/*
 * Draws a fixed text label in the colour passed to the constructor, with the same style, weight
 * and layout arguments as the signed-value label in this package, unless the low two bits of the
 * second argument equal 2 and composer.G() is true, in which case only composer.V() runs.
 */
package app.ui.screens;

public final class ComposeTextLambda implements l5.n_2 {
    public final long $modifier;

    public ComposeTextLambda(long color) {
        this.$modifier = color;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        T.s_2 composer = (T.s_2) p0;
        if ((((Number) p1).intValue() & 3) == 2 && composer.G()) {
            composer.V();
        } else {
            N0.K_2 textStyle = ((P.l6_2) composer.l(P.m6_2.a)).n;
            S0.E_2 fontWeight = S0.E_2.s;
            P.E5_2.b("شروع تازه", androidx.compose.foundation.layout.a_2.l(f0.n_2.b, 8, 4), this.$modifier, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196662, 0, 65496);
        }
        return X4.A_2.a;
    }
}
