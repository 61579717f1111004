/*
 * Renders one duration row inside a card as a composable lambda. The row holds a narrow bar in the
 * given color, the label, the value text stretched across the middle, a text built from the minute
 * count, and optional minus and plus buttons. All content comes from the constructor fields.
 * invoke uses only the composer and the changed flags from its arguments; the first argument is
 * cast but not otherwise used. Children are emitted in that fixed order, and onMinus and onPlus
 * are handed to the button calls without being run here.
 */
package app.ui.screens

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2

class DurationCardContent(val color: Long, val label: String, val value: String, val minutes: Int, val showActions: Boolean, val onMinus: () -> Unit, val onPlus: () -> Unit) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val card = p1 as y.w_2
        val composer = p2 as T.s_2
        val changed = (p3 as Number).toInt()
        // The body runs unless the masked flags equal 16 and G() also returns true; in that case
        // only V() is called. For example, changed 16 masks to 16, so G() decides. Changed 17
        // masks to 17 and changed 0 masks to 0, so the body always runs for those values.
        if ((changed and 0x11) != 16 || !composer.G()) {
            val modifier = d_2.e(f0.n_2.b, 1.0f)
            val px = androidx.compose.foundation.layout.a_2.l(modifier, 12.0f, 8.0f)
            val layoutAlignment = f0.b_2.v
            val arrangement = y.m_2.a
            val rowPolicy = y.i0_2.b(arrangement, layoutAlignment, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = f0.a_2.d(composer, px)
            val layoutId = E0.j.b
            if (composer.a !is T.e_2<*>) {
                T.d_2.M()
            }
            // This call is matched by the r(true) at the end of the body. Policy, locals, hash and
            // modifier are written right after it, and every child below is emitted before that
            // closing call.
            composer.f0()
            if (composer.O) composer.m(layoutId) else composer.o0()
            T.d_2.a0(composer, rowPolicy, E0.j.f)
            T.d_2.a0(composer, rowLocals, E0.j.e)
            val setHash = E0.j.g
            // u is called when O is set or when the value from Q() no longer equals rowHash, which
            // was read from P before the node was started.
            if (composer.O || composer.Q() != rowHash) {
                X1.d_2.u(rowHash, composer, rowHash, setHash)
            }
            T.d_2.a0(composer, rowModifier, E0.j.d)
            // The bar size comes from widths of 4 and 32 chained on the base modifier. It is then
            // combined with barShape and filled with this.color.
            val barSize = d_2.g(d_2.q(f0.n_2.b, 4.0f), 32.0f)
            val barShape = F.e_2.b(2)
            val barModifier = S0.D_2.S(barSize, barShape)
            val color = this.color
            val brush = androidx.compose.foundation.a_2.b(barModifier, color, m0.O_2.a)
            y.r_2.a(brush, composer, 0)
            val height = d_2.q(f0.n_2.b, 10.0f)
            y.e_2.b(composer, height)
            val fontSize = S0.d_2.L(20)
            val label = this.label
            P.E5_2.b(label, null, 0L, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062)
            val gap = d_2.q(f0.n_2.b, 8.0f)
            y.e_2.b(composer, gap)
            val value = this.value
            val valueStyle = (composer.l(P.m6_2.a) as P.l6_2).k
            val fontWeight = S0.E_2.s
            if (!(1.0f > 0.0)) {
                val message = X1.d_2.g("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // With fill set to true, the value text takes the leftover space along its parent's
            // main axis, pushing the duration text and buttons to the end.
            val element = LayoutWeightElement(S0.D_2.X(1.0f, Float.MAX_VALUE), true)
            P.E5_2.b(value, element, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, valueStyle, composer, 196608, 3120, 55260)
            val minutes = this.minutes
            // Splits the total, for example 135 into 2 and 15, so each part can be checked on its
            // own.
            val safeHours = minutes / 60
            val safeMinutes = minutes % 60
            // Each nonzero part gets its own text. For example, 90 gives 1 and 30 and uses the
            // combined branch, 60 uses the hours-only branch and 45 the minutes-only branch. A
            // total of 0, or any negative total such as -90 (which splits into -1 and -30), falls
            // to else and shows the raw minutes value.
            val str = when {
                safeHours > 0 && safeMinutes > 0 -> "$safeHours سا\u0639\u062A و $safeMinutes دق\u06CC\u0642\u0647"
                safeHours > 0 -> "$safeHours سا\u0639\u062A"
                safeMinutes > 0 -> "$safeMinutes دق\u06CC\u0642\u0647"
                else -> "$minutes دق\u06CC\u0642\u0647"
            }
            val durationStyle = (composer.l(P.m6_2.a) as P.l6_2).l
            val typography = (composer.l(P.L0_2.a) as P.J0_2).s
            P.E5_2.b(str, null, typography, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, durationStyle, composer, 0, 0, 65530)
            // This b0 is paired with the r(false) after the if, so both calls happen whether or
            // not showActions is set.
            composer.b0(861250078)
            if (showActions) {
                val minusModifier = d_2.m(f0.n_2.b, 40.0f)
                val t = ComposableLambdas.composable19
                // Both buttons use the same size argument of 40 and receive onMinus or onPlus
                // unchanged, so a press runs the caller's lambda directly.
                P.k2_2.k(onMinus, minusModifier, false, null, null, t, composer, 196656, 28)
                val plusModifier = d_2.m(f0.n_2.b, 40.0f)
                val plusIcon = ComposableLambdas.composable20
                P.k2_2.k(onPlus, plusModifier, false, null, null, plusIcon, composer, 196656, 28)
            }
            composer.r(false)
            composer.r(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
