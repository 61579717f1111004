/*
 * Renders a goal card as a composable lambda with two modes chosen by expandedState. The collapsed
 * mode shows an indicator drawn from progress with its percentage, the duration formatted from key
 * and a goal text. The expanded mode is an editor for titleState with cancel and confirm buttons.
 * A header with an icon in shape and the label is emitted in both modes. Callbacks are cached
 * through the composer: ToggleExpandAction is rebuilt when key changes, the save action when
 * onValueChange changes, and the keyboard and confirm actions when focusManager or the save action
 * change.
 */
package app.ui.screens

import androidx.compose.foundation.layout.d_2
import app.presentation.ui.MultiActionLambda
import app.url.ActionInvoker
import app.ui.screens3.ScreenUtils

class GoalCardContent(val enabled: Boolean, val key: Long, val expandedState: T.Z_2<Boolean>, val titleState: T.Z_2<String>, val onValueChange: Function1<Any?, Any?>, val focusManager: F0.b1, val colors: P.J0_2, val shape: s0.e_2, val label: String, val progress: Float, val trackColor: Long, val goal: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val card = p1 as y.w_2
        val composer = p2 as T.s_2
        val changed = (p3 as Number).toInt()
        // Uses the same skip rule as DurationCardContent: only when the flags masked with 0x11
        // equal 16 and G() returns true is the body replaced by V().
        if ((changed and 0x11) != 16 || !composer.G()) {
            val outerModifier = d_2.e(f0.n_2.b, 1.0f)
            composer.b0(-414425274)
            var rowModifier: f0.q_2 = f0.n_2.b
            // The outer modifier carries the toggle action only while the card is enabled and
            // collapsed. Otherwise the plain base modifier is chained unchanged.
            if (enabled && !expandedState.value) {
                val keyValue = key
                composer.b0(-414423893)
                val keyChanged = composer.f(keyValue)
                var toggleAction = composer.Q()
                // A new ToggleExpandAction is built only when f reports a change in key or when
                // Q() returns the sentinel T.n_2.a. Otherwise the object returned by Q() is reused
                // and nothing is stored.
                if (keyChanged || toggleAction == T.n_2.a) {
                    toggleAction = ToggleExpandAction(keyValue, titleState, expandedState)
                    composer.l0(toggleAction)
                }
                val it = toggleAction as () -> Unit
                composer.r(false)
                rowModifier = androidx.compose.foundation.a_2.f(f0.n_2.b, false, null, it, 7)
            }
            composer.r(false)
            val it = rowModifier
            // The optional toggle modifier is chained after outerModifier, then padding arguments
            // 12 and 16 are applied to the combined chain.
            rowModifier = outerModifier.d(it)
            val paddedModifier = androidx.compose.foundation.layout.a_2.l(rowModifier, 12.0f, 16.0f)
            val columnAlignment = f0.b_2.y
            val columnArrangement = y.m_2.c
            val columnPolicy = y.u_2.a(columnArrangement, columnAlignment, composer, 48)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnModifier = f0.a_2.d(composer, paddedModifier)
            val factory = E0.j.b
            if (composer.a !is T.e_2<*>) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) composer.m(factory) else composer.o0()
            T.d_2.a0(composer, columnPolicy, E0.j.f)
            T.d_2.a0(composer, columnLocals, E0.j.e)
            val setHash = E0.j.g
            if (composer.O || composer.Q() != columnHash) {
                X1.d_2.u(columnHash, composer, columnHash, setHash)
            }
            T.d_2.a0(composer, columnModifier, E0.j.d)
            val modifier = f0.n_2.b
            val rowAlignment = f0.b_2.v
            val headerPolicy = y.i0_2.b(y.m_2.a, rowAlignment, composer, 48)
            val headerHash = composer.P
            val headerLocals = composer.n()
            val headerModifier = f0.a_2.d(composer, modifier)
            if (composer.a !is T.e_2<*>) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) composer.m(factory) else composer.o0()
            T.d_2.a0(composer, headerPolicy, E0.j.f)
            T.d_2.a0(composer, headerLocals, E0.j.e)
            if (composer.O || composer.Q() != headerHash) {
                X1.d_2.u(headerHash, composer, headerHash, setHash)
            }
            T.d_2.a0(composer, headerModifier, E0.j.d)
            val iconTint = colors.a
            val iconModifier = d_2.m(modifier, 16.0f)
            P.V1_2.a(shape, null, iconModifier, iconTint, composer, 432, 0)
            y.e_2.b(composer, d_2.q(modifier, 6.0f))
            val labelStyle = (composer.l(P.m6_2.a) as P.l6_2).m
            P.E5_2.b(label, null, colors.s, 0L, null, S0.E_2.r, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 196608, 0, 65498)
            // Closes the header row, so the spacer and the mode-specific content that follow are
            // emitted into the column.
            composer.r(true)
            y.e_2.b(composer, d_2.g(modifier, 12.0f))
            // The mode is read from expandedState on every pass. A change to it therefore switches
            // between the editor group keyed 1442144401 and the summary group keyed 1444753671.
            if (expandedState.value) {
                composer.b0(1442144401)
                val keyValue = onValueChange
                composer.b0(2124744851)
                // The save action captures titleState and expandedState together with
                // onValueChange. Only a change in onValueChange, or the sentinel, rebuilds it.
                val callbackChanged = composer.g(keyValue)
                var saveAction = composer.Q()
                if (callbackChanged || saveAction == T.n_2.a) {
                    saveAction = UiActionCallback(titleState, keyValue, expandedState)
                    composer.l0(saveAction)
                }
                val it = saveAction as () -> Unit
                composer.r(false)
                val value = titleState.value
                val keyOptions = G.d0_2(3, 7, 115)
                composer.b0(2124774611)
                val fm = focusManager
                // Uses or, not ||, so g is called for both fm and it on every pass, even when the
                // first already reports a change.
                val doneChanged = composer.g(fm) or composer.g(it)
                var doneAction = composer.Q()
                if (doneChanged || doneAction == T.n_2.a) {
                    // The keyboard action wraps the same save action that confirm uses, paired
                    // with the focus manager.
                    doneAction = MultiActionLambda(fm, 13, it)
                    composer.l0(doneAction)
                }
                val action = doneAction as Function1<Any?, Any?>
                composer.r(false)
                val keyboardActions = G.c0_2(62, action)
                val fieldModifier = d_2.e(modifier, 1.0f)
                val textColor = (composer.l(P.o4.a) as P.n4_2).b
                composer.b0(2124752419)
                // Cached with no key, so the setter keeps the titleState it captured on first use
                // even if a different state object is later passed in.
                var titleSetter = composer.Q()
                if (titleSetter == T.n_2.a) {
                    titleSetter = StateSetterLambda(titleState, 10)
                    composer.l0(titleSetter)
                }
                val onTitleChange = titleSetter as Function1<Any?, Any?>
                composer.r(false)
                val placeholder = LeaderboardErrorState.g
                // Each edit goes through onTitleChange into titleState. The next composition reads
                // that state for both the field value and isValid.
                P.w3_2.b(value, onTitleChange, fieldModifier, false, false, null, placeholder, null, null, null, null, null, null, false, null, keyOptions, keyboardActions, true, 0, 0, null, textColor, null, composer, 1573296, 12779520, 0, 6062008)
                y.e_2.b(composer, d_2.g(modifier, 8.0f))
                val buttonSpacing = y.m_2.g(8.0f)
                val buttonsPolicy = y.i0_2.b(buttonSpacing, f0.b_2.u, composer, 6)
                val buttonsHash = composer.P
                val buttonsLocals = composer.n()
                val buttonsModifier = f0.a_2.d(composer, modifier)
                if (composer.a !is T.e_2<*>) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) composer.m(factory) else composer.o0()
                T.d_2.a0(composer, buttonsPolicy, E0.j.f)
                T.d_2.a0(composer, buttonsLocals, E0.j.e)
                if (composer.O || composer.Q() != buttonsHash) {
                    X1.d_2.u(buttonsHash, composer, buttonsHash, setHash)
                }
                T.d_2.a0(composer, buttonsModifier, E0.j.d)
                composer.b0(-800599446)
                // Like titleSetter, this is built once with no key and keeps the first
                // expandedState it saw.
                var collapseAction = composer.Q()
                if (collapseAction == T.n_2.a) {
                    collapseAction = ToggleHandler(expandedState, 11)
                    composer.l0(collapseAction)
                }
                val onCancel = collapseAction as () -> Unit
                composer.r(false)
                P.k2_2.o(onCancel, null, false, null, null, null, null, null, null, LeaderboardErrorState.h, composer, 805306374, 510)
                // If f0 returns null, the elvis turns it into -1, so such text disables the button
                // just like a negative result; 0 and above enable it.
                val currentTitle = titleState
                // The confirm button is enabled only for a non-negative whole number.
                val isValid = (S0.x_2.f0(currentTitle.value) ?: -1) >= 0
                val buttonShape = (composer.l(P.o4.a) as P.n4_2).b
                val buttonModifier = d_2.g(modifier, 36.0f)
                composer.b0(-800589038)
                val fm2 = focusManager
                val confirmChanged = composer.g(fm2) or composer.g(it)
                var confirmAction = composer.Q()
                if (confirmChanged || confirmAction == T.n_2.a) {
                    // This is built from the same fm and save action as the keyboard action but
                    // with kind 25. It is rebuilt under the same two-way change check.
                    confirmAction = ActionInvoker(fm2, 25, it)
                    composer.l0(confirmAction)
                }
                val onConfirm = confirmAction as () -> Unit
                composer.r(false)
                P.k2_2.b(onConfirm, buttonModifier, isValid, buttonShape, null, null, null, null, null, LeaderboardErrorState.i, composer, 805306416, 496)
                composer.r(true)
                // Closes the b0 group opened for the expanded branch, after the buttons row was
                // closed by r(true).
                composer.r(false)
            } else {
                composer.b0(1444753671)
                val spacing = y.m_2.g(10.0f)
                val progressRowPolicy = y.i0_2.b(spacing, rowAlignment, composer, 54)
                val progressRowHash = composer.P
                val progressRowLocals = composer.n()
                val progressRowModifier = f0.a_2.d(composer, modifier)
                if (composer.a !is T.e_2<*>) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) composer.m(factory) else composer.o0()
                T.d_2.a0(composer, progressRowPolicy, E0.j.f)
                T.d_2.a0(composer, progressRowLocals, E0.j.e)
                if (composer.O || composer.Q() != progressRowHash) {
                    X1.d_2.u(progressRowHash, composer, progressRowHash, setHash)
                }
                T.d_2.a0(composer, progressRowModifier, E0.j.d)
                // The box holds the indicator and the percentage text so both are placed within
                // the same bounds.
                val boxPolicy = y.r_2.e(f0.b_2.p, false)
                val boxHash = composer.P
                val boxLocals = composer.n()
                val boxModifier = f0.a_2.d(composer, modifier)
                if (composer.a !is T.e_2<*>) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) composer.m(factory) else composer.o0()
                T.d_2.a0(composer, boxPolicy, E0.j.f)
                T.d_2.a0(composer, boxLocals, E0.j.e)
                if (composer.O || composer.Q() != boxHash) {
                    X1.d_2.u(boxHash, composer, boxHash, setHash)
                }
                T.d_2.a0(composer, boxModifier, E0.j.d)
                val indicatorModifier = d_2.m(modifier, 44.0f)
                val p = this.progress
                val color = this.trackColor
                // The indicator takes progress and trackColor, with colors.r as its other color
                // argument.
                P.M3_2.a(p, indicatorModifier, color, 4, colors.r, 0, composer, 3120)
                // Multiplies and truncates toward zero. For example, 0.456 gives 45.6 and then 45,
                // and 1.0 gives 100; values above 1 produce figures above 100.
                val percentText = (p * 100).toInt().toString()
                val percentStyle = (composer.l(P.m6_2.a) as P.l6_2).o
                // The percentage is drawn in trackColor, the same color passed to the indicator.
                P.E5_2.b(percentText, null, color, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, percentStyle, composer, 196608, 0, 65498)
                composer.r(true)
                val textColumnPolicy = y.u_2.a(columnArrangement, f0.b_2.x, composer, 48)
                val textColumnHash = composer.P
                val textColumnLocals = composer.n()
                val textColumnModifier = f0.a_2.d(composer, modifier)
                if (composer.a !is T.e_2<*>) {
                    T.d_2.M()
                }
                composer.f0()
                if (composer.O) composer.m(factory) else composer.o0()
                T.d_2.a0(composer, textColumnPolicy, E0.j.f)
                T.d_2.a0(composer, textColumnLocals, E0.j.e)
                if (composer.O || composer.Q() != textColumnHash) {
                    X1.d_2.u(textColumnHash, composer, textColumnHash, setHash)
                }
                T.d_2.a0(composer, textColumnModifier, E0.j.d)
                // The same key that decides whether ToggleExpandAction is rebuilt is also
                // formatted here as the duration shown.
                val durationText = ScreenUtils.formatDurationText(key)
                val durationStyle = (composer.l(P.m6_2.a) as P.l6_2).h
                P.E5_2.b(durationText, null, colors.q, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 1, 0, null, durationStyle, composer, 196608, 3072, 57306)
                // A goal of zero or below shows a fixed text. A positive goal is widened to Long
                // for formatDurationText and appended to a fixed prefix.
                val text = if (goal > 0) "\u0647\u062f\u0641 ".plus(ScreenUtils.formatDurationText(goal.toLong())) else "\u0628\u062f\u0648\u0646 \u0647\u062f\u0641"
                val goalStyle = (composer.l(P.m6_2.a) as P.l6_2).n
                P.E5_2.b(text, null, colors.s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, goalStyle, composer, 0, 3072, 57338)
                A.b_2.r(composer, true, true, false)
            }
            // Closes the column opened before the header, after whichever mode branch ran.
            composer.r(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
