/*
 * Click handler that calls a(0) on the captured callback and starts a TaskReminderSchedulerJob for
 * the view model and stored long through F6.D_2.y. It then clears the selected schedule state to
 * null.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import app.presentation.jobs.TaskReminderSchedulerJob;
import com.solbetro.app.presentation.viewmodel.CalendarViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Map;

public final class RefreshCalendarAction implements Function0 {
   public final long $monthId;
   public final CalendarViewModel $collectorScope;
   public final u0.a_2 $monthId1;
   public final MutableState $selectedSchedule$delegate;

   /**
    * The value passed as monthIdArg must be a u0.b_2, because invoke casts it to that type.
    */
   public RefreshCalendarAction(u0.a_2 monthIdArg, CalendarViewModel collectorScope, long monthId, MutableState selectedScheduleDelegate) {
      this.$monthId1 = monthIdArg;
      this.$collectorScope = collectorScope;
      this.$monthId = monthId;
      this.$selectedSchedule$delegate = selectedScheduleDelegate;
   }

   @Override
   public final Object invoke() {
      ((u0.b_2) this.$monthId1).a(0);
      CalendarViewModel viewModel = this.$collectorScope;
      // Throws NullPointerException if the view model is null, after a(0) has already run and
      // before any job is created.
      viewModel.getClass();
      F6.D_2.y(androidx.lifecycle.V_2.l(viewModel), null, null, new TaskReminderSchedulerJob(viewModel, this.$monthId, null), 3);
      Map typeColors = ScheduleScreensKt.typeColors;
      this.$selectedSchedule$delegate.setValue(null);
      Unit unit = Unit.INSTANCE;
      return unit;
   }
}
