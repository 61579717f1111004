/*
 * Draws a rating badge as one row: a star icon, a spacer, then text built from the current
 * ratingState value. color tints both the star and the text. SubscriptionCardLambda creates a new
 * instance on each of its passes, giving it its own color and rating state.
 */
package app.crash

import P.E5_2
import P.V1_2
import P.l6_2
import P.m6_2
import T.T0_2
import T.U0_2
import T.Z_2
import T.s_2
import app.ui.support.DigitFormatter

class RatingBadgeLambda(
    @JvmField val color: Long,
    ratingState: Z_2<Int>
) : (s_2, Int) -> Unit {

    @JvmField
    val ratingState: U0_2<Int> = ratingState

    /**
     * The body is skipped only when the low two bits of changed equal 2 and composer.G() is true.
     * For changed = 6, 6 and 3 is 2, so skipping then depends on G(); changed = 0 always draws.
     */
    override fun invoke(composer: s_2, changed: Int) {
        if ((changed and 3) == 2 && composer.G()) {
            composer.V()
        } else {
            val companion = f0.n_2.b
            val spacing = 4f
            val rowModifier = androidx.compose.foundation.layout.a_2.l(companion, 9f, spacing)
            val verticalAlignment = f0.b_2.v
            val measurePolicy = y.i0_2.b(y.m_2.a, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val materializedModifier = f0.a_2.d(composer, rowModifier)
            val nodeFactory = E0.j.b
            // Emit the row's layout node.
            if (composer.a !is T.e_2<*>) {
                T.d_2.M()
                throw NullPointerException()
            }
            composer.f0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, measurePolicy, E0.j.f)
            T.d_2.a0(composer, localMap, E0.j.e)
            val setCompositeKeyHash = E0.j.g
            // The hash read from composer.P before the node was started is compared with
            // composer.Q(). X1.d_2.u runs when composer.O is true or when the two differ.
            if (composer.O || composer.Q() != compositeKeyHash) {
                X1.d_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            T.d_2.a0(composer, materializedModifier, E0.j.d)
            // The Filled.Star icon is built once and cached.
            var starIcon = a.a_2.i
            // Because the vector lives in a static field, edits to the outline below only show
            // after the process restarts.
            if (starIcon == null) {
                val builder = s0.d_2("Filled.Star", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = m0.W_2(m0.u_2.b)
                val path = T0_2(4, false)
                path.o(12.0f, 17.27f)
                path.m(18.18f, 21.0f)
                path.n(-1.64f, -7.03f)
                path.m(22.0f, 9.24f)
                path.n(-7.19f, -0.61f)
                path.m(12.0f, 2.0f)
                path.m(9.19f, 8.63f)
                path.m(2.0f, 9.24f)
                path.n(5.46f, 4.73f)
                path.m(5.82f, 21.0f)
                path.h()
                s0.d_2.a(builder, path.a, 0, fill)
                starIcon = builder.b()
                a.a_2.i = starIcon
            }
            val iconModifier = androidx.compose.foundation.layout.d_2.m(companion, 13f)
            val color = this.color
            V1_2.a(starIcon, null, iconModifier, color, composer, 432, 0)
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(companion, spacing))
            // For a rating of 3, the fixed prefix is joined with "3", and the whole string then
            // goes through DigitFormatter.formatDigits. The value is read again on each pass.
            val levelText = DigitFormatter.formatDigits("سطح " + ratingState.value)
            val textStyle = (composer.l(m6_2.a) as l6_2).o
            E5_2.b(
                levelText,
                null,
                color,
                0L,
                null,
                S0.E_2.s,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                196608,
                0,
                65498
            )
            composer.r(true)
        }
    }
}
