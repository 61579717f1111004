/*
 * Provides two timer actions behind a no-argument callback, each starting with a long-press
 * haptic. Kind 0 pauses a running timer, updating the view model's UI state with the elapsed time
 * and starting the timer service with a pause action, or calls stopTimer(false) when the timer is
 * not running. Any other kind reads the elapsed time and launches finish handling in the view
 * model's scope.
 */
package app.ui.screens;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.lifecycle.ViewModelKt;
import app.billing.StudyTimer;
import app.presentation.jobs.TimerLimitCoroutineKt;
import app.presentation.jobs.TimerState;
import app.ui.screens3.ScreenUtils;
import com.solbetro.app.presentation.viewmodel.TimerViewModel;
import com.solbetro.app.util.TimerService;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TimerActionCallback implements Function0<Unit> {
    public final int kind;
    public final HapticFeedback haptics;
    public final TimerViewModel model;

    public TimerActionCallback(HapticFeedback haptics, TimerViewModel model, int kind) {
        this.kind = kind;
        this.haptics = haptics;
        this.model = model;
    }

    @Override
    public final Unit invoke() {
        switch(kind) {
            case 0:
                ScreenUtils.longPress(haptics);
                MutableStateFlow<TimerState> uiState = model.get_uiState();
                // Whether the timer is running is read from the current UI state value, not from
                // StudyTimer.
                if(uiState.getValue().isRunning()) {
                    StudyTimer.pause();
                    // The elapsed time is read after pause() returns.
                    long elapsed = StudyTimer.stateAdapter.getValue().getElapsedMillis();
                    TimerState u = uiState.getValue();
                    // The copy keeps every field of the state except two: the elapsed time becomes
                    // the value just read, and the argument in the running position becomes false.
                    uiState.setValue(u.copy(u.getSubjectName(), u.getSubjectIcon(), u.getSubjectColor(), u.getTargetHours(), u.getTotalStudyMinutes(), u.getWeekRecordedMinutes(), u.getWeekTargetMinutes(), u.getTodayRecordedMinutes(), elapsed, false, u.isFinished(), u.getManualMinutes(), u.getTodayTargetMinutes(), u.getSaveError()));
                    // This runs after the UI state update, so the state already shows paused when
                    // the service is started.
                    TimerService.Companion.startTimerService(model.getAppContext(), "com.solbetro.app.TIMER_PAUSE");
                } else {
                    model.stopTimer(false);
                }
                break;
            default:
                ScreenUtils.longPress(haptics);
                TimerViewModel tvm = model;
                long elapsedMillis = StudyTimer.stateAdapter.getValue().getElapsedMillis();
                // Whole seconds, at least 1: 450 ms gives 0 and then 1, and 90500 ms gives 90.
                long seconds = RangesKt.coerceAtLeast(elapsedMillis / 1000L, 1L);
                // Finish handling runs in the view model's scope, so it is tied to the view model
                // rather than to this callback. seconds is narrowed to int, while the raw
                // milliseconds are passed along unchanged.
                BuildersKt.launch(ViewModelKt.getViewModelScope(tvm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TimerLimitCoroutineKt.handleTimerFinish(tvm, (int)seconds, elapsedMillis, continuation));
        }
        return Unit.INSTANCE;
    }
}
