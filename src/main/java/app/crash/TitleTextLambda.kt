/*
 * Draws one row holding an icon and a single text. The modifier field fills the slot of V1_2.a
 * where RatingBadgeLambda passes its star vector, and textColor tints that icon only.
 */
package app.crash

import P.E5_2
import P.J0_2
import P.L0_2
import P.V1_2
import P.l6_2
import P.m6_2
import T.s_2

class TitleTextLambda(
    @JvmField val modifier: s0.e_2,
    @JvmField val textColor: Long,
    @JvmField val text: String
) : (s_2, Int) -> Unit {
    override fun invoke(composer: s_2, changed: Int) {
        // The row is skipped only when the low two bits of changed are 2 and composer.G() is true;
        // changed = 0 or 1 always draws it.
        if ((changed and 3) == 2 && composer.G()) {
            composer.V()
        } else {
            val companion = f0.n_2.b
            val rowModifier = androidx.compose.foundation.layout.a_2.l(companion, 10f, 11f)
            val measurePolicy = y.i0_2.b(y.m_2.e, f0.b_2.v, composer, 54)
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
            // X1.d_2.u runs when composer.O is true or when composer.Q() no longer equals the hash
            // captured from composer.P before the node started.
            if (composer.O || composer.Q() != compositeKeyHash) {
                X1.d_2.u(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            T.d_2.a0(composer, materializedModifier, E0.j.d)
            val iconModifier = androidx.compose.foundation.layout.d_2.m(companion, 17f)
            V1_2.a(modifier, null, iconModifier, textColor, composer, 432, 0)
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(companion, 6f))
            val textStyle = (composer.l(m6_2.a) as l6_2).m
            val fontWeight = S0.E_2.q
            // The text color comes from the value read via L0_2.a, not from textColor, so the icon
            // and the text can differ in color.
            val color = (composer.l(L0_2.a) as J0_2).s
            // An empty text still emits the row, the icon and the 6-unit spacer, since none of
            // them depend on it.
            E5_2.b(
                text,
                null,
                color,
                0L,
                null,
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                textStyle,
                composer,
                196608,
                3072,
                57306
            )
            composer.r(true)
        }
    }
}
