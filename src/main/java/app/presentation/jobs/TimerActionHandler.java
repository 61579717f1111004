package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.TimerViewModel;

import app.billing.StudyTimer;
import app.billing.TimerInfo;

import I6.i_2;
import I6.v0_2;

import X4.A_2;

import b5.d_2;

public final class TimerActionHandler implements i_2 {
   public final int kind;
   public final TimerViewModel timerModel;

   public TimerActionHandler(TimerViewModel timerModel, int kind) {
      this.kind = kind;
      this.timerModel = timerModel;
   }

   @Override
   public final Object b(Object value, d_2 completion) {
      switch(this.kind) {
      case 0:
         String action = (String)value;
         // Switching on hashCode first, then equals, guards against other strings that share a
         // hash; a null action throws.
         int hash = action.hashCode();
         TimerViewModel model = this.timerModel;
         if (hash != -105155273) {
            if (hash != 1096048876) {
               if (hash == 1936377985 && action.equals("com.solbetro.app.TIMER_STOP")) {
                  // Stop resets the timer, writes the UI state, then starts TimerDelayTask.
                  StudyTimer.reset();
                  v0_2 stopState = model.uiState;
                  stopState.l(null, TimerState.copy$default((TimerState)stopState.getValue(), null, null, 0L, 0, 0L, 0L, 0, 0L, 0L, false, false, null, 0, null, 14591));
                  F6.D_2.y(androidx.lifecycle.V_2.l(model), null, null, new TimerDelayTask(model, null), 3);
               }
            } else if (action.equals("com.solbetro.app.TIMER_RESUME")) {
               model.startTimer(true);
            }
         } else if (action.equals("com.solbetro.app.TIMER_PAUSE")) {
            // Elapsed time is read after pause(), so it is taken once the timer has paused.
            StudyTimer.pause();
            v0_2 pauseState = model.uiState;
            pauseState.l(null, TimerState.copy$default((TimerState)pauseState.getValue(), null, null, 0L, 0, 0L, 0L, 0, 0L, ((TimerInfo)StudyTimer.stateAdapter.state.getValue()).elapsedMillis, false, false, null, 0, null, 15615));
         }
         // Any other action string is ignored.
         break;
      default:
         TimerInfo info = (TimerInfo)value;
         // A zero subjectId leaves the UI state untouched.
         if (info.subjectId != 0L) {
            v0_2 infoState = this.timerModel.uiState;
            infoState.l(null, TimerState.copy$default((TimerState)infoState.getValue(), info.subjectName, info.subjectIcon, info.subjectColor, 0, 0L, 0L, 0, 0L, info.elapsedMillis, info.running, false, null, info.targetMinutes, null, 11512));
         }
      }

      return A_2.a;
   }
}
