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
 * CalendarDayCheck's validateNewDayPlan with one built with 1. obj must be a Long and obj2 an Integer.
 */
public final class CalendarActionLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final CalendarViewModel viewModel;
    public final State<?> dateState;
    public final Context context;
    public final MutableState<Boolean> loadingState;

    public CalendarActionLambda(CalendarViewModel calendarViewModel, State<?> mutableState, Context context, MutableState<Boolean> mutableState2, int i) {
        this.kind = i;
        this.viewModel = calendarViewModel;
        this.dateState = mutableState;
        this.context = context;
        this.loadingState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                long longValue = ((Long) obj).longValue();
                int intValue = ((Integer) obj2).intValue();
                // The date is read once, when the action fires, and the job gets that fixed value.
                long readLong = ((Long) this.dateState.getValue()).longValue();
                LinkOrToastHandler linkOrToastHandler = new LinkOrToastHandler(this.context, 2);
                CalendarViewModel calendarViewModel = this.viewModel;
                // A null viewModel throws NullPointerException here, before any job is built.
                calendarViewModel.getClass();
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(calendarViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CalendarSlotJob(calendarViewModel, readLong, linkOrToastHandler, intValue, longValue).run(continuation));
                // Cleared as soon as launch returns, not when the job finishes.
                this.loadingState.setValue(Boolean.FALSE);
                break;
            default:
                long longValue2 = ((Long) obj).longValue();
                int intValue2 = ((Integer) obj2).intValue();
                long readLong2 = ((Long) this.dateState.getValue()).longValue();
                LinkOrToastHandler linkOrToastHandler2 = new LinkOrToastHandler(this.context, 1);
                CalendarViewModel calendarViewModel2 = this.viewModel;
                calendarViewModel2.getClass();
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(calendarViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> CalendarDayCheckKt.validateNewDayPlan(calendarViewModel2, readLong2, linkOrToastHandler2, intValue2, longValue2, continuation));
                this.loadingState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
