/*
 * Builds a vertically scrolling timer screen from one TimerState: two stat cards in a row, the
 * timer display with three action callbacks, a label field, and an error dialog. Screen data is
 * read from statsState.value during composition, so each new state value recomposes the screen,
 * while textColor stays fixed from construction. User input goes back out through remembered
 * callback objects built around viewModel, and through viewModel.clearMessage for the dialog.
 * Callbacks are remembered with keys, so children receive the same objects across passes until
 * those keys change.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Today
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.unit.dp
import com.solbetro.app.presentation.viewmodel.TimerViewModel
import app.ui.screens3.ScreenUtils
import app.presentation.jobs.TimerState

/**
 * Instances are called like a composable function through operator invoke. The passed padding is
 * applied before verticalScroll, so the content scrolls inside that inset area.
 */
class TimerScreenContent(
    @JvmField val textColor: Long,
    @JvmField val actions: HapticFeedback,
    @JvmField val viewModel: TimerViewModel,
    statsState: State<TimerState>,
) {
    /**
     * Reading this State's value inside invoke subscribes the composition, which is what makes the
     * screen follow state updates.
     */
    @JvmField
    val statsState: State<TimerState> = statsState

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The bare Modifier is shared as the start of several chains; each chained call returns a
        // new modifier, so one child's padding or weight never carries over to another.
        val modifier = Modifier
        val horizontalPadding = 20.dp
        // The same 20 dp also sizes the bottom spacer after the label field.
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = horizontalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Row with the today and this-week cards
            val rowSpacing = 12.dp
            // Both cards use weight 1, so they split the row width equally after the 12 dp gap is
            // taken out.
            Row(modifier.padding(top = rowSpacing).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(rowSpacing)) {
                val stats = this@TimerScreenContent.statsState
                val todayRecorded = stats.value.todayRecordedMinutes
                val todayTarget = stats.value.targetHours
                val viewModel = viewModel
                // The callback is rebuilt only when the view model changes, so it stays the same
                // object across passes.
                val onTodayTargetChange = remember(viewModel) { TimerCallbacks(viewModel, 0) }
                // The today card receives true and a target-change callback, where the week card
                // below passes false and null.
                ScreenUtils.statCard(
                    "\u0627\u0645\u0631\u0648\u0632", Icons.Filled.Today, todayRecorded, todayTarget, textColor, modifier.weight(1.0f),
                    true, onTodayTargetChange
                )
                ScreenUtils.statCard(
                    "\u0627\u06cc\u0646 \u0647\u0641\u062a\u0647", Icons.Filled.DateRange,
                    stats.value.weekRecordedMinutes, stats.value.weekTargetMinutes,
                    textColor, modifier.weight(1.0f), false, null
                )
            }

            // The 28 dp gap separates the cards, the timer display and the label field.
            val sectionSpacing = 28.dp
            Spacer(modifier.height(sectionSpacing))
            // One snapshot of the state feeds the timer display, the label field and the dialog,
            // so they all render from the same value within a pass.
            val state = statsState.value
            val feedback = this@TimerScreenContent.actions
            // The primary and tertiary callbacks share a type, differ only by their integer
            // argument, and also hold the haptic feedback, so they are keyed on both inputs; the
            // secondary one depends only on viewModel.
            val onPrimaryAction = remember(feedback, viewModel) { TimerActionCallback(feedback, viewModel, 0) }
            val onSecondaryAction = remember(viewModel) { TimerAction(viewModel, 1) }
            val onTertiaryAction = remember(feedback, viewModel) { TimerActionCallback(feedback, viewModel, 1) }
            ScreenUtils.timerDisplay(
                state.elapsedMillis, state.isRunning, state.isFinished, textColor, state.targetHours, onPrimaryAction, onSecondaryAction,
                onTertiaryAction
            )
            Spacer(modifier.height(sectionSpacing))

            val onLabelChange = remember(viewModel) { TimerCallbacks(viewModel, 1) }
            val onLabelSubmit = remember(viewModel) { TimerAction(viewModel, 2) }
            ScreenUtils.labelField(state.manualMinutes, onLabelChange, onLabelSubmit, textColor)
            Spacer(modifier.height(horizontalPadding))
            // A session or minutes refused by the 24-hour limit; closing the message clears it.
            val saveError = state.saveError
            // The dialog exists only while saveError is non-null; tapping outside and pressing the
            // button both call the same clearMessage.
            if (saveError != null) {
                AlertDialog(
                    onDismissRequest = viewModel::clearMessage,
                    confirmButton = { TextButton(onClick = viewModel::clearMessage) { Text("\u0628\u0633\u062a\u0646") } },
                    text = { Text(saveError) }
                )
            }
        }
    }
}
