package app.ui.screens

import com.solbetro.app.presentation.viewmodel.TimerViewModel
import app.ui.screens3.ScreenUtils
import app.presentation.jobs.TimerState

/**
 * Builds a column holding the today and week stat cards side by side, then the timer display, then
 * the session label field.
 */
class TimerScreenContent(
    @JvmField val textColor: Long,
    @JvmField val actions: u0.a_2,
    @JvmField val viewModel: TimerViewModel,
    statsState: T.Z_2,
) : l5.o_2 {
    @JvmField
    val statsState: T.U0_2 = statsState

    override fun j(paddingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val padding = paddingArg as y.d0_2
        val composer = composerArg as T.s_2
        val changed = (changedArg as Number).toInt()
        // When bits 6 of changed are clear, this adds 4 if composer.g(padding) returns true, else
        // 2. For example, changed 0 with g false gives dirty 2.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.g(padding)) 4 else 2) else changed
        // 0x13 is 19. Only when the masked bits equal 18 (0x12) and G() returns true does V() run
        // instead of building the layout.
        if ((dirty and 0x13) == 18 && composer.G()) {
            composer.V()
        } else {
            val modifier = f0.n_2.b
            val scrollModifier = S0.s_2.N0(
                y.e_2.h(androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.d_2.c, padding)),
                S0.s_2.G0(composer)
            )
            val horizontalPadding = 20f
            // The same 20f also sizes the bottom spacer after the label field.
            val columnModifier = androidx.compose.foundation.layout.a_2.m(scrollModifier, horizontalPadding, 0.0f, 2)
            val centerHorizontally = f0.b_2.y
            val columnPolicy = y.u_2.a(y.m_2.c, centerHorizontally, composer, 48)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnNodeModifier = f0.a_2.d(composer, columnModifier)
            val nodeFactory = E0.j.b
            val hasApplier = composer.a is T.e_2
            if (!hasApplier) {
                T.d_2.M()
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
            val setKeyHash = E0.j.g
            if (composer.O || composer.Q() != columnKeyHash) {
                X1.d_2.u(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            val setModifier = E0.j.d
            T.d_2.a0(composer, columnNodeModifier, setModifier)

            // Row with the today and this-week cards
            val rowSpacing = 12f
            val cardsModifier = A.b_2.f(modifier, rowSpacing, composer, modifier, 1.0f)
            val cardsPolicy = y.i0_2.b(y.m_2.g(rowSpacing), f0.b_2.u, composer, 6)
            val cardsKeyHash = composer.P
            val cardsLocals = composer.n()
            val cardsNodeModifier = f0.a_2.d(composer, cardsModifier)
            if (!hasApplier) {
                T.d_2.M()
            }
            composer.f0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.o0()
            }
            T.d_2.a0(composer, cardsPolicy, setMeasurePolicy)
            T.d_2.a0(composer, cardsLocals, setLocals)
            if (composer.O || composer.Q() != cardsKeyHash) {
                X1.d_2.u(cardsKeyHash, composer, cardsKeyHash, setKeyHash)
            }
            T.d_2.a0(composer, cardsNodeModifier, setModifier)
            val rowScope = y.l0_2.a
            val todayIcon = p7.l_2.B()
            val stats = this.statsState
            // Every read goes through statsState.value and casts it to TimerState, so a value of
            // any other type throws ClassCastException.
            val todayRecorded = (stats.value as TimerState).todayRecordedMinutes
            val todayTarget = (stats.value as TimerState).targetHours
            val todayModifier = rowScope.a(modifier, 1.0f, true)
            composer.b0(-692789727)
            val viewModel = viewModel
            val targetChanged = composer.i(viewModel)
            var targetRemembered = composer.Q()
            val empty = T.n_2.a
            // The callback is rebuilt only when i(viewModel) reports a change or Q() returns the
            // empty marker. Otherwise the stored instance is reused, so it stays the same object
            // across passes.
            if (targetChanged || targetRemembered == empty) {
                targetRemembered = TimerViewModelCallback(viewModel, 0)
                composer.l0(targetRemembered)
            }
            val onTodayTargetChange = targetRemembered as l5.k_2
            composer.r(false)
            val textColor = this.textColor
            // Only the today card gets the true flag and a target-change callback. The week card
            // gets false and null.
            ScreenUtils.statCard(
                "\u0627\u0645\u0631\u0648\u0632", todayIcon, todayRecorded, todayTarget, textColor, todayModifier,
                true, onTodayTargetChange, composer, 1572870, 0
            )
            ScreenUtils.statCard(
                "\u0627\u06cc\u0646 \u0647\u0641\u062a\u0647", ScreenUtils.weekIcon(),
                (stats.value as TimerState).weekRecordedMinutes, (stats.value as TimerState).weekTargetMinutes,
                textColor, rowScope.a(modifier, 1.0f, true), false, null, composer, 1572870, 128
            )
            // This closes the cards row, while the outer column stays open until the final
            // r(true).
            composer.r(true)

            // The 28f gap separates the cards, the timer display and the label field.
            val sectionSpacing = 28f
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, sectionSpacing))
            val elapsedMillis = (stats.value as TimerState).elapsedMillis
            val isRunning = (stats.value as TimerState).isRunning
            val isFinished = (stats.value as TimerState).isFinished
            val targetHours = (stats.value as TimerState).targetHours
            composer.b0(-1468755861)
            val feedback = this.actions
            // The Boolean or does not short-circuit, so i() runs for both arguments even when the
            // first reports a change.
            val primaryChanged = composer.i(feedback) or composer.i(viewModel)
            var primaryRemembered = composer.Q()
            if (primaryChanged || primaryRemembered == empty) {
                primaryRemembered = TimerFeedbackAction(feedback, viewModel, 0)
                composer.l0(primaryRemembered)
            }
            val onPrimaryAction = primaryRemembered as l5.a_2
            composer.r(false)
            composer.b0(-1468750377)
            val secondaryChanged = composer.i(viewModel)
            var secondaryRemembered = composer.Q()
            if (secondaryChanged || secondaryRemembered == empty) {
                secondaryRemembered = TimerViewModelAction(viewModel, 1)
                composer.l0(secondaryRemembered)
            }
            val onSecondaryAction = secondaryRemembered as l5.a_2
            composer.r(false)
            composer.b0(-1468748405)
            // This depends on the same two inputs as the primary action, but builds variant 1
            // instead of 0.
            val tertiaryChanged = composer.i(feedback) or composer.i(viewModel)
            var tertiaryRemembered = composer.Q()
            if (tertiaryChanged || tertiaryRemembered == empty) {
                tertiaryRemembered = TimerFeedbackAction(feedback, viewModel, 1)
                composer.l0(tertiaryRemembered)
            }
            val onTertiaryAction = tertiaryRemembered as l5.a_2
            composer.r(false)
            ScreenUtils.timerDisplay(
                elapsedMillis, isRunning, isFinished, textColor, targetHours, onPrimaryAction, onSecondaryAction,
                onTertiaryAction, composer, 0
            )
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, sectionSpacing))

            // The label callback and the submit callback each get their own remembered instance,
            // rebuilt only when the view model changes.
            val sessionLabel = (stats.value as TimerState).sessionLabel
            composer.b0(-1468736574)
            val labelChanged = composer.i(viewModel)
            var labelRemembered = composer.Q()
            if (labelChanged || labelRemembered == empty) {
                labelRemembered = TimerViewModelCallback(viewModel, 1)
                composer.l0(labelRemembered)
            }
            val onLabelChange = labelRemembered as l5.k_2
            composer.r(false)
            composer.b0(-1468734372)
            val submitChanged = composer.i(viewModel)
            var submitRemembered = composer.Q()
            if (submitChanged || submitRemembered == empty) {
                submitRemembered = TimerViewModelAction(viewModel, 2)
                composer.l0(submitRemembered)
            }
            val onLabelSubmit = submitRemembered as l5.a_2
            composer.r(false)
            ScreenUtils.labelField(sessionLabel, onLabelChange, onLabelSubmit, textColor, composer, 0)
            y.e_2.b(composer, androidx.compose.foundation.layout.d_2.g(modifier, horizontalPadding))
            composer.r(true)
        }
        return X4.A_2.a
    }
}
