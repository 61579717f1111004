/*
 * Builds the body of a today's-plan editor for one Routine. A column holds a header row with the
 * routine's color value and its bold title, an optional planned-minutes line, a field bound to
 * editTitle, and an optional line showing subtitle. The field's value is read from editTitle and
 * edits go through a StateLambdas callback cached in the composer. A non-null subtitle both flags
 * the field as error and is printed below it. A skip test on the changed flags guards the whole
 * body.
 */
package app.ui.screens

import app.study.model.Routine
import app.ui.common.StateLambdas

class TodayPlanContent(
    val plannedMinutes: Int,
    val subtitle: String?,
    val color: Long,
    val editTitle: T.Z_2,
    val info: Routine,
) : l5.n_2 {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as T.s_2
        // The test masks changed with 3: with changed = 2 and composer.G() true, only composer.V()
        // runs, while changed = 3 always builds.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.G()) {
            composer.V()
        } else {
            // spacing (8f) sets both the column's arrangement and the gap between the color value
            // and the title in the header row.
            val spacing = 8f
            val arrangement = y.m_2.g(spacing)
            val modifier = f0.n_2.b
            // Column holding the header row, the planned time and the title field
            val columnPolicy = y.u_2.a(arrangement, f0.b_2.x, composer, 6)
            val columnKey = composer.P
            val columnLocals = composer.n()
            val columnModifier = f0.a_2.d(composer, modifier)
            val nodeFactory = E0.j.b
            val hasApplier = composer.a is T.e_2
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
            val setMeasurePolicy = E0.j.f
            T.d_2.a0(composer, columnPolicy, setMeasurePolicy)
            val setLocals = E0.j.e
            T.d_2.a0(composer, columnLocals, setLocals)
            val setCompositeKey = E0.j.g
            if (composer.O || composer.Q() != columnKey) {
                X1.d_2.u(columnKey, composer, columnKey, setCompositeKey)
            }
            val setModifier = E0.j.d
            T.d_2.a0(composer, columnModifier, setModifier)
            // Header row: routine symbol and title
            val verticalAlignment = f0.b_2.v
            val rowPolicy = y.i0_2.b(y.m_2.a, verticalAlignment, composer, 48)
            val rowKey = composer.P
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
            if (composer.O || composer.Q() != rowKey) {
                X1.d_2.u(rowKey, composer, rowKey, setCompositeKey)
            }
            T.d_2.a0(composer, rowModifier, setModifier)
            val routine = info
            // routine.color is drawn with S0.d_2.L(24) and flag 3072, before the spacer and the
            // title.
            P.E5_2.b(
                routine.color, null, 0L, S0.d_2.L(24), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131062
            )
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.q(modifier, spacing))
            val localTypography = P.m6_2.a
            val titleStyle = (composer.l(localTypography) as P.l6_2).h
            val bold = S0.E_2.s
            P.E5_2.b(
                routine.title, null, 0L, 0L, null, bold, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle,
                composer, 196608, 3120, 55262
            )
            // This composer.r(true) follows the row's composer.f0(); the last composer.r(true) at
            // the end follows the column's.
            composer.r(true)
            // Each composer.b0 call with a fixed number is followed by a composer.r(false) call.
            // The three pairs wrap the planned text, the callback lookup and the error text, and
            // each pair runs even when its content is skipped.
            composer.b0(723792465)
            val minutes = plannedMinutes
            // Zero or negative plannedMinutes hides the line. A value of 45 prints the fixed
            // prefix, then 45, then the fixed suffix.
            if (minutes > 0) {
                val plannedText = "\u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0631\u06cc\u0632\u06cc\u200c\u0634\u062f\u0647 \u0628\u0631\u0627\u06cc \u0627\u0645\u0631\u0648\u0632: " +
                    minutes + " \u062f\u0642\u06cc\u0642\u0647"
                val plannedStyle = (composer.l(localTypography) as P.l6_2).n
                P.E5_2.b(
                    plannedText, null, (composer.l(P.L0_2.a) as P.J0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, plannedStyle, composer, 0, 0, 65530
                )
            }
            composer.r(false)
            val titleState = editTitle
            val value = titleState.value as String
            val errorText = subtitle
            // errorText is a local copy of subtitle; null leaves the field unflagged and prints no
            // error line.
            val isError = errorText != null
            val keyboardOptions = G.d0_2(3, 0, 123)
            val fieldModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
            // The given color is used for both border colors of the field
            val borderColor = color
            // borderColor fills the 9th and 12th arguments, and every other color argument is 0L.
            val fieldColors = P.o3_2.d(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, borderColor, 0L, null, borderColor, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 3072, 2147481343, 4095)
            val shape = (composer.l(P.o4.a) as P.n4_2).b
            composer.b0(723805890)
            // A new callback is built and stored with composer.l0 only when composer.g(titleState)
            // returns true or the slot read by composer.Q() holds T.n_2.a. Otherwise the stored
            // callback is reused as is.
            val stateChanged = composer.g(titleState)
            var onValueChange = composer.Q()
            if (stateChanged || onValueChange == T.n_2.a) {
                // StateLambdas gets the same titleState the field reads its value from, plus the
                // kind 18.
                onValueChange = StateLambdas(titleState, 18)
                composer.l0(onValueChange)
            }
            val onValueChangeCallback = onValueChange as l5.k_2
            composer.r(false)
            // Label, placeholder and supporting text come from TextFieldSlots. isError,
            // keyboardOptions, shape and fieldColors, all built above, are passed in the same
            // call.
            P.w3_2.b(
                value, onValueChangeCallback, fieldModifier, false, false, null, TextFieldSlots.label,
                TextFieldSlots.placeholder, null, null, null, null, TextFieldSlots.supportingText, isError, null,
                keyboardOptions, null, true, 0, 0, null, shape, fieldColors, composer, 14156160, 12779904, 0, 1920824
            )
            composer.b0(723842304)
            // The error line uses color field w and typography field o, unlike the planned line's
            // field s and style n.
            if (errorText != null) {
                val errorStyle = (composer.l(localTypography) as P.l6_2).o
                P.E5_2.b(
                    errorText, null, (composer.l(P.L0_2.a) as P.J0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, errorStyle, composer, 0, 0, 65530
                )
            }
            composer.r(false)
            // The final composer.r(true) follows the column's composer.f0(), after the row's was
            // followed earlier.
            composer.r(true)
        }
        return X4.A_2.a
    }
}
