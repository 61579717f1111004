package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.TimerViewModel;
import com.solbetro.app.util.TimerService;

import app.billing.StudyTimer;
import app.billing.TimerServiceLauncher;
import app.presentation.jobs.TimerState;
import app.presentation.jobs.TimerSyncAction;
import app.ui.support.DigitFormatter;

/**
 * Kind 0 and any kind above 2 reset the view model. Kind 1 discards the timer and kind 2 saves
 * manually entered minutes.
 */
public final class TimerAction implements l5.a_2 {
    public final int $kind;
    public final TimerViewModel $viewModel;

    public TimerAction(TimerViewModel timerViewModel, int kind) {
        this.$kind = kind;
        this.$viewModel = timerViewModel;
    }

    @Override
    public final Object invoke() {
        X4.A_2 unit = X4.A_2.a;
        switch (this.$kind) {
            case 0:
                this.$viewModel.reset();
                return unit;
            case 1:
                TimerViewModel discarding = this.$viewModel;
                discarding.getClass();
                // Discard first stops the timer and sends the discard action to the service, then
                // writes a copied UI state.
                StudyTimer.stop();
                TimerService.Companion.getClass();
                TimerServiceLauncher.sendAction(discarding.context, "com.solbetro.app.TIMER_DISCARD");
                I6.v0_2 discardState = discarding.uiState;
                discardState.l(null, TimerState.copy((TimerState) discardState.getValue(), null, null, 0L, 0, 0L, 0L, 0, 0L, 0L, false, false, null, 0, null, 14591));
                return unit;
            case 2:
                TimerViewModel vm = this.$viewModel;
                I6.v0_2 uiState = vm.uiState;
                // Nothing is saved if the text does not parse, is zero or negative, or subjectId
                // is 0.
                Integer manualMinutes = DigitFormatter.parseNumber(((TimerState) uiState.getValue()).manualMinutes);
                if (manualMinutes != null) {
                    int minutes = manualMinutes;
                    if (minutes > 0 && vm.subjectId != 0L) {
                        // Above 1440 minutes an error message is written into the state instead of
                        // saving. Exactly 1440 is accepted.
                        if (minutes > 1440) {
                            uiState.l(null, TimerState.copy((TimerState) uiState.getValue(), null, null, 0L, 0, 0L, 0L, 0, 0L, 0L, false, false, null, 0, "\u062d\u062f\u0627\u06a9\u062b\u0631 \u06f2\u06f4 \u0633\u0627\u0639\u062a (\u06f1\u06f4\u06f4\u06f0 \u062f\u0642\u06cc\u0642\u0647) \u062f\u0631 \u0631\u0648\u0632 \u0642\u0627\u0628\u0644 \u062b\u0628\u062a \u0627\u0633\u062a", 8191));
                        } else {
                            long now = System.currentTimeMillis();
                            // Minutes are multiplied by 60, so 90 gives 5400. The largest allowed
                            // value, 1440, gives 86400, well within int range.
                            F6.D_2.y(androidx.lifecycle.V_2.l(vm), null, null, new TimerSyncAction(vm, minutes * 60, now, null), 3);
                        }
                    }
                }
                return unit;
            default:
                this.$viewModel.reset();
                return unit;
        }
    }
}
