package app.ui.screens;

import android.content.Context;

import app.presentation.jobs.CalendarDayCheck;
import app.presentation.jobs.CalendarSlotJob;
import app.ui.LinkOrToastHandler;
import com.solbetro.app.presentation.viewmodel.CalendarViewModel;

/**
 * Kind 0 starts CalendarSlotJob with a LinkOrToastHandler built with 2. Any other kind starts
 * CalendarDayCheck with one built with 1. obj must be a Long and obj2 an Integer.
 */
public final class CalendarActionLambda implements l5.n_2 {
    public final int kind;
    public final CalendarViewModel viewModel;
    public final T.U0_2 dateState;
    public final Context context;
    public final T.Z_2 loadingState;

    public CalendarActionLambda(CalendarViewModel calendarViewModel, T.Z_2 mutableState, Context context, T.Z_2 mutableState2, int i) {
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
                long readLong = ScheduleScreensKt.readLong(this.dateState);
                LinkOrToastHandler linkOrToastHandler = new LinkOrToastHandler(this.context, 2);
                CalendarViewModel calendarViewModel = this.viewModel;
                // A null viewModel throws NullPointerException here, before any job is built.
                calendarViewModel.getClass();
                F6.D_2.y(androidx.lifecycle.ViewModelKt.getViewModelScope(calendarViewModel), null, null, new CalendarSlotJob(calendarViewModel, readLong, linkOrToastHandler, intValue, longValue, null), 3);
                // Cleared as soon as F6.D_2.y returns, not when the job finishes.
                this.loadingState.setValue(Boolean.FALSE);
                break;
            default:
                long longValue2 = ((Long) obj).longValue();
                int intValue2 = ((Integer) obj2).intValue();
                long readLong2 = ScheduleScreensKt.readLong(this.dateState);
                LinkOrToastHandler linkOrToastHandler2 = new LinkOrToastHandler(this.context, 1);
                CalendarViewModel calendarViewModel2 = this.viewModel;
                calendarViewModel2.getClass();
                F6.D_2.y(androidx.lifecycle.ViewModelKt.getViewModelScope(calendarViewModel2), null, null, new CalendarDayCheck(calendarViewModel2, readLong2, linkOrToastHandler2, intValue2, longValue2, null), 3);
                this.loadingState.setValue(Boolean.FALSE);
                break;
        }
        return X4.A_2.a;
    }
}
