/*
 * Turns a picked pair of id and minutes into a calendar job on the view model's scope. invoke
 * unboxes both arguments, reads the current date from dateState as a Long, builds a
 * LinkOrToastHandler over the stored context, launches the job with the default start, then sets
 * loadingState to false. The date is read at click time, so later changes to dateState do not
 * reach a job that has already been launched.
 */
package app.ui.screens;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

import app.presentation.jobs.CalendarDayCheckKt;
import app.presentation.jobs.CalendarSlotJob;
import app.ui.LinkOrToastHandler;
import com.solbetro.app.presentation.viewmodel.CalendarViewModel;

/**
 * Kind 0 starts CalendarSlotJob with a LinkOrToastHandler built with 2. Any other kind starts
 * CalendarDayCheck's validateNewDayPlan with one built with 1. id must be a Long and minutes an Integer.
 */
public final class CalendarActionLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final CalendarViewModel viewModel;
    public final State<?> dateState;
    public final Context context;
    public final MutableState<Boolean> loadingState;

    public CalendarActionLambda(CalendarViewModel viewModel, State<?> dateState, Context context, MutableState<Boolean> loadingState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.dateState = dateState;
        this.context = context;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object id, Object minutes) {
        switch (this.kind) {
            case 0:
                // A null or wrongly typed id, minutes or date throws here, before anything is
                // launched or loadingState is touched.
                long subjectId = ((Long) id).longValue();
                int slotMinutes = ((Integer) minutes).intValue();
                long slotDate = ((Long) this.dateState.getValue()).longValue();
                LinkOrToastHandler linkOrToastHandler = new LinkOrToastHandler(this.context, 2);
                CalendarViewModel calendarViewModel = this.viewModel;
                // Throws NullPointerException when the view model is null, again before anything
                // is launched.
                calendarViewModel.getClass();
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(calendarViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CalendarSlotJob(calendarViewModel, slotDate, linkOrToastHandler, slotMinutes, subjectId).run(continuation));
                // Cleared as soon as launch returns, not when the job finishes.
                this.loadingState.setValue(Boolean.FALSE);
                break;
            default:
                // Mirrors kind 0 step for step. Only the job body differs, and the routine id
                // comes last in the call.
                long routineId = ((Long) id).longValue();
                int planMinutes = ((Integer) minutes).intValue();
                long planDate = ((Long) this.dateState.getValue()).longValue();
                LinkOrToastHandler linkOrToastHandler2 = new LinkOrToastHandler(this.context, 1);
                CalendarViewModel calendarViewModel2 = this.viewModel;
                calendarViewModel2.getClass();
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(calendarViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> CalendarDayCheckKt.validateNewDayPlan(calendarViewModel2, planDate, linkOrToastHandler2, planMinutes, routineId, continuation));
                this.loadingState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
