/*
 * Keeps only the label and result for a suspended pollCalendarSync call, because that method
 * carries no other locals across suspension.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.CalendarViewModel;

// Holds the suspended state of CalendarViewModel.pollCalendarSync
public final class CalendarSyncContinuation extends d5.c_2 {
    public Object result;
    public int label;
    public final CalendarViewModel viewModel;

    public CalendarSyncContinuation(CalendarViewModel calendarViewModel, b5.d_2 continuation) {
        super(continuation);
        this.viewModel = calendarViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        // The sign bit tells pollCalendarSync that this is a resume and not a first call.
        this.label |= Integer.MIN_VALUE;
        return CalendarViewModel.pollCalendarSync(this.viewModel, this);
    }
}
