package app.ui.screens;

import F6.CoroutineRunner;
import androidx.lifecycle.ViewModelKt;
import app.billing.StudyTimer;
import app.billing.TimerInfo;
import app.billing.TimerServiceLauncher;
import app.presentation.jobs.TimerLimitCoroutine;
import app.presentation.jobs.TimerState;
import app.ui.support.CoroutineResultsKt;
import com.solbetro.app.presentation.viewmodel.TimerViewModel;
import com.solbetro.app.util.TimerService;
import l5.ActionCallback;
import u0.IndexSelector;
import u0.Selector;
import X4.UnitValue;

/**
 * Timer button handler. Both kinds first select index 0. Kind 0 then pauses or stops, and other
 * kinds hand the elapsed time to TimerLimitCoroutine.
 */
public final class TimerActionCallback implements ActionCallback {
    public final int kind;
    public final Selector action;
    public final TimerViewModel model;

    public TimerActionCallback(Selector selector, TimerViewModel model, int kind) {
        this.kind = kind;
        this.action = selector;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                ((IndexSelector)action).select(0);
                // A running timer is paused and its elapsed time copied into the UI state; a timer
                // that is not running is stopped.
                if(((TimerState)model.uiState.getValue()).isRunning) {
                    StudyTimer.pause();
                    long elapsed = ((TimerInfo)StudyTimer.stateAdapter.flow.getValue()).elapsedMillis;
                    model.uiState.updateState(null, TimerState.copy((TimerState)model.uiState.getValue(), null, null, 0L, 0, 0L, 0L, 0, 0L, elapsed, false, false, null, 0, null, 15615));
                    TimerService.Companion.getClass();
                    // Sends the pause action to the timer service after the UI state has been
                    // updated.
                    TimerServiceLauncher.startTimerService(model.appContext, "com.solbetro.app.TIMER_PAUSE");
                } else {
                    model.stopTimer(false);
                }
                break;
            default:
                ((IndexSelector)action).select(0);
                TimerViewModel tvm = model;
                long elapsedMillis = ((TimerInfo)StudyTimer.stateAdapter.flow.getValue()).elapsedMillis;
                // Whole seconds, at least 1: 2500 ms gives 2, and 400 ms gives 1 rather than 0.
                long seconds = CoroutineResultsKt.coerceAtLeast(elapsedMillis / 1000L, 1L);
                // Runs in the view model scope, so it is cancelled together with the view model.
                CoroutineRunner.launch$default(ViewModelKt.getViewModelScope(tvm), null, null, new TimerLimitCoroutine(tvm, (int)seconds, elapsedMillis, null), 3);
        }
        return UnitValue.INSTANCE;
    }
}
