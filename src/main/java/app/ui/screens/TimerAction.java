package app.ui.screens;

import androidx.lifecycle.ViewModelKt;
import com.solbetro.app.presentation.viewmodel.TimerViewModel;
import com.solbetro.app.util.TimerService;

import app.billing.StudyTimer;
import app.presentation.jobs.TimerState;
import app.presentation.jobs.TimerSyncAction;
import app.ui.support.DigitFormatter;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TimerAction implements Function0<Unit> {
    public final int kind;
    public final TimerViewModel viewModel;

    public TimerAction(TimerViewModel timerViewModel, int kind) {
        this.kind = kind;
        this.viewModel = timerViewModel;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.viewModel.reset();
                return unit;
            case 1:
                TimerViewModel discarding = this.viewModel;
                // getClass here only forces a null check, so a null viewModel throws before the
                // timer is reset.
                discarding.getClass();
                StudyTimer.reset();
                TimerService.Companion.startTimerService(discarding.getAppContext(), "com.solbetro.app.TIMER_DISCARD");
                MutableStateFlow<TimerState> discardState = discarding.get_uiState();
                TimerState d = discardState.getValue();
                // The copy keeps every field except elapsed millis, which becomes 0, and the
                // isRunning and isFinished positions, which are both set to false.
                discardState.setValue(d.copy(d.getSubjectName(), d.getSubjectIcon(), d.getSubjectColor(), d.getTargetHours(), d.getTotalStudyMinutes(), d.getWeekRecordedMinutes(), d.getWeekTargetMinutes(), d.getTodayRecordedMinutes(), 0L, false, false, d.getManualMinutes(), d.getTodayTargetMinutes(), d.getSaveError()));
                return unit;
            case 2:
                TimerViewModel vm = this.viewModel;
                MutableStateFlow<TimerState> uiState = vm.get_uiState();
                Integer manualMinutes = DigitFormatter.parseNumber(uiState.getValue().getManualMinutes());
                if (manualMinutes != null) {
                    int minutes = manualMinutes;
                    // Counts that are zero or less, and a subject id of 0, are ignored without any
                    // message.
                    if (minutes > 0 && vm.getSubjectId() != 0L) {
                        // More than 1440 minutes only stores an error text in the state. For
                        // example, 1500 is rejected while 1440 is saved.
                        if (minutes > 1440) {
                            TimerState u = uiState.getValue();
                            uiState.setValue(u.copy(u.getSubjectName(), u.getSubjectIcon(), u.getSubjectColor(), u.getTargetHours(), u.getTotalStudyMinutes(), u.getWeekRecordedMinutes(), u.getWeekTargetMinutes(), u.getTodayRecordedMinutes(), u.getElapsedMillis(), u.isRunning(), u.isFinished(), u.getManualMinutes(), u.getTodayTargetMinutes(), "\u062d\u062f\u0627\u06a9\u062b\u0631 \u06f2\u06f4 \u0633\u0627\u0639\u062a (\u06f1\u06f4\u06f4\u06f0 \u062f\u0642\u06cc\u0642\u0647) \u062f\u0631 \u0631\u0648\u0632 \u0642\u0627\u0628\u0644 \u062b\u0628\u062a \u0627\u0633\u062a"));
                        } else {
                            long now = System.currentTimeMillis();
                            // The minutes are multiplied by 60, so 90 becomes 5400, and the
                            // current wall-clock time is captured before the coroutine starts.
                            TimerSyncAction sync = new TimerSyncAction(vm, minutes * 60, now);
                            // The sync runs in the view model's scope, so it is cancelled along
                            // with the view model.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> sync.invoke(continuation));
                        }
                    }
                }
                return unit;
            default:
                this.viewModel.reset();
                return unit;
        }
    }
}
