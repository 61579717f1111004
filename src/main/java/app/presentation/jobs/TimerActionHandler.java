/*
 * Applies timer events to a TimerViewModel's UI state, choosing the handling by kind. Kind 0 takes
 * an action string that stops, resumes or pauses the study timer, writing a copied TimerState back
 * to the model's state flow. Any other kind takes a TimerInfo and copies its subject, elapsed
 * time, running flag and target minutes into the state. Each emit returns Unit.INSTANCE.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.TimerViewModel;

import app.billing.StudyTimer;
import app.billing.TimerInfo;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TimerActionHandler implements FlowCollector<Object> {
   public final int kind;
   public final TimerViewModel timerModel;

   public TimerActionHandler(TimerViewModel timerModel, int kind) {
      this.kind = kind;
      this.timerModel = timerModel;
   }

   @Override
   public final Object emit(Object value, Continuation<? super Unit> completion) {
      switch(this.kind) {
      case 0:
         String action = (String)value;
         // A Java string switch; the hash constants the compiled form compared were not those of
         // these action strings, so no action ever matched. A null action throws.
         TimerViewModel model = this.timerModel;
         // An action that matches none of the three cases leaves the state untouched.
         switch (action) {
            // Stop resets StudyTimer and writes elapsed millis 0 with running and finished both
            // false, keeping every other field.
            case "com.solbetro.app.TIMER_STOP": {
               StudyTimer.reset();
               MutableStateFlow<TimerState> stopState = model.get_uiState();
               TimerState s = stopState.getValue();
               stopState.setValue(s.copy(s.getSubjectName(), s.getSubjectIcon(), s.getSubjectColor(), s.getTargetHours(), s.getTotalStudyMinutes(), s.getWeekRecordedMinutes(), s.getWeekTargetMinutes(), s.getTodayRecordedMinutes(), 0L, false, false, s.getManualMinutes(), s.getTodayTargetMinutes(), s.getSaveError()));
               // launch returns at once, so emit does not wait for delayTimer to finish.
               BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TimerDelayTaskKt.delayTimer(continuation));
               break;
            }
            case "com.solbetro.app.TIMER_RESUME":
               // The service already runs again, so it is not started a second time.
               model.stopTimer(true);
               break;
            case "com.solbetro.app.TIMER_PAUSE": {
               // Pause stops StudyTimer before reading stateAdapter, so the elapsed millis written
               // are the value read after pausing; running becomes false and finished is kept.
               StudyTimer.pause();
               MutableStateFlow<TimerState> pauseState = model.get_uiState();
               TimerState p = pauseState.getValue();
               pauseState.setValue(p.copy(p.getSubjectName(), p.getSubjectIcon(), p.getSubjectColor(), p.getTargetHours(), p.getTotalStudyMinutes(), p.getWeekRecordedMinutes(), p.getWeekTargetMinutes(), p.getTodayRecordedMinutes(), StudyTimer.stateAdapter.getValue().getElapsedMillis(), false, p.isFinished(), p.getManualMinutes(), p.getTodayTargetMinutes(), p.getSaveError()));
               break;
            }
         }
         break;
      default:
         TimerInfo info = (TimerInfo)value;
         // Info whose subject id is 0 is skipped and leaves the state as it is.
         if (info.getSubjectId() != 0L) {
            MutableStateFlow<TimerState> infoState = this.timerModel.get_uiState();
            TimerState i = infoState.getValue();
            // Subject name, icon and color, elapsed millis, running and target minutes come from
            // info; target hours, total, week and today minutes, finished, manual minutes and save
            // error are kept.
            infoState.setValue(i.copy(info.getSubjectName(), info.getSubjectIcon(), info.getSubjectColor(), i.getTargetHours(), i.getTotalStudyMinutes(), i.getWeekRecordedMinutes(), i.getWeekTargetMinutes(), i.getTodayRecordedMinutes(), info.getElapsedMillis(), info.isRunning(), i.isFinished(), i.getManualMinutes(), info.getTargetMinutes(), i.getSaveError()));
         }
      }

      return Unit.INSTANCE;
   }
}
