/*
 * Builds a card from the day count, badge value and activity list: a padded column holds a header
 * row (a rounded icon box, a weighted text column with a label and the day count, and a badge
 * surface) and, below it, a bar chart of the activities when any exist. A positive days value
 * switches the icon, its box tint and the count text to accentColor; zero or negative values use
 * the muted theme colors. Each layout node is built with the same steps: compute its measure
 * policy, read composer.P and composer.n(), build the modifier, check the applier, create or reuse
 * the node, then set the policy, locals, key hash and modifier.
 */
package app.ui.screens

import androidx.compose.foundation.layout.LayoutWeightElement
import app.study.model.DayActivity
import app.ui.DayStripCell

class DayCardContent(
    val items: List<DayActivity>,
    val days: Int,
    val badgeValue: Int
) : l5.o_2 {
    /**
     * The changed flags are masked with 0x11; when the result is 16 and composer.G() returns true,
     * only composer.V() runs and nothing is emitted. Otherwise the whole card is emitted. Both
     * paths return X4.A_2.a.
     */
    override fun j(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as T.s_2
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.G()) {
            composer.V()
        } else {
            val modifier = f0.n_2.b

            // Outer column holding the header row and the optional day strip
            val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
            val verticalArrangement = y.m_2.c
            val horizontalAlignment = f0.b_2.x
            val columnPolicy = y.u_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = f0.a_2.d(composer, paddedModifier)
            val nodeFactory = E0.j.b
            // hasApplier is computed once and reused for all four nodes. If composer.a is not a
            // T.e_2, setting up any node calls T.d_2.M() and then throws NullPointerException.
            val hasApplier = composer.a is T.e_2
            if (!hasApplier) {
                T.d_2.M()
                throw NullPointerException()
            }
            composer.f0()
            // composer.O chooses between passing nodeFactory to composer.m and calling
            // composer.o0(). Each node below repeats this choice.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.o0()
            }
            val setMeasurePolicy = E0.j.f
            T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
            val setLocals = E0.j.e
            T.d_2.a0(composer, columnLocals, setLocals)
            val setKeyHash = E0.j.g
            // The key hash is written only when composer.O is true or composer.Q() differs from
            // the hash read from composer.P. The row, box and text column repeat this guard with
            // their own hashes.
            if (composer.O || composer.Q() != columnKeyHash) {
                X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = E0.j.d
            T.d_2.a0(composer, columnModifier, setModifier)

            // accentColor is shared by the icon box tint, the icon, the day count, the badge
            // surface and the chart.
            val accentColor = m0.O_2.d(0xFFFF6B35L)

            // Header row: icon box, texts and badge
            val rowAlignment = f0.b_2.v
            val rowPolicy = y.i0_2.b(y.m_2.a, rowAlignment, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = f0.a_2.d(composer, modifier)
            if (!hasApplier) {
                T.d_2.M()
                throw NullPointerException()
            }
            composer.f0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, rowPolicy, setMeasurePolicy)
            T.d_2.a0(composer, rowLocals, setLocals)
            if (composer.O || composer.Q() != rowKeyHash) {
                X1.d_2.u(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            T.d_2.a0(composer, rowModifier, setModifier)

            // Rounded icon box, tinted stronger while a streak is running
            val sizedModifier = androidx.compose.foundation.layout.d_2.m(modifier, 44f)
            val cornerRadius = 14f
            val clippedModifier = S0.D_2.S(sizedModifier, F.e_2.b(cornerRadius))
            // Every highlight choice below tests days > 0, so 0 and negative counts look the same.
            // For example, days = 3 gives a 0.14 box tint and the accent icon, while days = 0
            // gives 0.08 and the theme color.
            val days = this.days
            val boxBackground = androidx.compose.foundation.a_2.b(
                clippedModifier,
                m0.u_2.b(if (days > 0) 0.14f else 0.08f, accentColor),
                m0.O_2.a
            )
            val boxPolicy = y.r_2.e(f0.b_2.p, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.n()
            val boxModifier = f0.a_2.d(composer, boxBackground)
            if (!hasApplier) {
                T.d_2.M()
                throw NullPointerException()
            }
            composer.f0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, boxPolicy, setMeasurePolicy)
            T.d_2.a0(composer, boxLocals, setLocals)
            if (composer.O || composer.Q() != boxKeyHash) {
                X1.d_2.u(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            T.d_2.a0(composer, boxModifier, setModifier)
            val icon = r5.H_2.A()
            composer.b0(-1326424531)
            // When no streak is running, the tint comes from field s of the colors object read
            // from the composer under P.L0_2.a.
            val iconTint = if (days > 0) accentColor else (composer.l(P.L0_2.a) as P.J0_2).s
            composer.r(false)
            // The icon is drawn at 24 inside the 44 box and gets a null content description.
            P.V1_2.a(icon, null, androidx.compose.foundation.layout.d_2.m(modifier, 24f), iconTint, composer, 432, 0)
            composer.r(true)

            // A 12-wide spacer separates the icon box from the text column.
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, 12f))

            // Text column taking the remaining width
            if (!(1.0f > 0.0)) {
                val message = X1.d_2.g("invalid weight ", 1.0f, "; must be greater than zero").toString()
                throw IllegalArgumentException(message)
            }
            val weight = S0.D_2.X(1.0f, Float.MAX_VALUE)
            // With fill set to true, the weight gives the text column the width left after the
            // fixed-size icon box and spacer, while the badge keeps its own size.
            val element = LayoutWeightElement(weight, true)
            val textColumnPolicy = y.u_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val textColumnKeyHash = composer.P
            val textColumnLocals = composer.n()
            val textColumnModifier = f0.a_2.d(composer, element)
            if (!hasApplier) {
                T.d_2.M()
                throw NullPointerException()
            }
            composer.f0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, textColumnPolicy, setMeasurePolicy)
            T.d_2.a0(composer, textColumnLocals, setLocals)
            if (composer.O || composer.Q() != textColumnKeyHash) {
                X1.d_2.u(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
            }
            T.d_2.a0(composer, textColumnModifier, setModifier)
            val typographyKey = P.m6_2.a
            val labelStyle = (composer.l(typographyKey) as P.l6_2).n
            val colorsKey = P.L0_2.a
            P.E5_2.b(
                "روز متوالی", null, (composer.l(colorsKey) as P.J0_2).s, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 6, 0, 65530
            )
            // daysText is S0.x_2.c0(days) followed by a space and the unit word.
            val daysText = S0.x_2.c0(days) + " روز"
            val valueStyle = (composer.l(typographyKey) as P.l6_2).e
            val fontWeight = S0.E_2.t
            composer.b0(-1326400506)
            // A non-positive count uses field q of the colors object, not the field s that the
            // label uses.
            val valueColor = if (days > 0) accentColor else (composer.l(colorsKey) as P.J0_2).q
            composer.r(false)
            P.E5_2.b(
                daysText, null, valueColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                valueStyle, composer, 196608, 0, 65498
            )
            composer.r(true)

            // Badge surface
            val badgeShape = F.e_2.a()
            val badgeColor = m0.u_2.b(0.1f, accentColor)
            val badgeValue = this.badgeValue
            // The badge content is a DayLabelContent built from badgeValue and 1, wrapped by
            // b0.c_2.c under a fixed key.
            P.i5_2.a(
                null, badgeShape, badgeColor, 0L, 0.0f, 0.0f, null,
                b0.c_2.c(507690903, DayLabelContent(badgeValue, 1), composer), composer, 12583296, 121
            )
            composer.r(true)

            // Day strip, shown only when there are entries
            composer.b0(511173899)
            val items = this.items
            // With an empty list, neither the spacer nor the chart is emitted.
            if (!items.isEmpty()) {
                // The spacer height reuses cornerRadius, so it is 14.
                y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, cornerRadius))
                val capacity = Y4.q_2.C0(items, 10)
                val cells = ArrayList<DayStripCell>(capacity)
                // The cells keep the order of items; each cell pairs totalMinutes with the day
                // converted to text.
                for (activity in items) {
                    val label = activity.day.toString()
                    val minutes = activity.totalMinutes
                    cells.add(DayStripCell(minutes, label))
                }
                NotesScreen.BarChart(
                    cells, null, accentColor,
                    "هفت روز اخیر — از راست: امروز تا شش روز قبل",
                    composer, 3456
                )
            }
            composer.r(false)
            composer.r(true)
        }
        return X4.A_2.a
    }
}
